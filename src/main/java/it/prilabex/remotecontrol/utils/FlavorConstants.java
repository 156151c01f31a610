/*
 * Holds the company name string that HelpProvider sends as the type parameter of the documentation
 * URL.
 */
package it.prilabex.remotecontrol.utils;

public class FlavorConstants {

    public static final String COMPANY_NAME = "elios";

}
