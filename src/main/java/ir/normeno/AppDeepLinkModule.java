/*
 * Declares an empty class with no fields or methods.
 */
package ir.normeno;

public class AppDeepLinkModule { }
