/*
 * Declares an empty public class with no fields or methods.
 */
package com.melratro.mofang.util;

public class ConstantsHolder {
}
