package com.dorrano.social;

/**
 * The platform a TaskHandler serves and that platform's application key pair.
 */
public class SocialConfig {
    public String appId;
    public String appSecret;
    public int snsType;
}
