/*
 * Declares a helper class that has no fields or methods.
 */
package com.quadano.component.helper;

public class RegisterAsynHelper {
}
