package com.dorrano.resource;

/**
 * A resource that a task loads.
 */
public class Resource {
}
