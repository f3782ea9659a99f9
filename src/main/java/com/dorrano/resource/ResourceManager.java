package com.dorrano.resource;

/**
 * Owns the resource loads that ResourceTaskListener reports on.
 */
public class ResourceManager {
}
