/*
 * Declares an empty service class with no fields or methods.
 */
package com.quadano.service;

public class LoginService {

}
