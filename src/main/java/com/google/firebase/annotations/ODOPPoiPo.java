/*
 * Element-free marker annotation for parameters, methods and fields, kept in class files but not
 * visible at runtime.
 */
package com.google.firebase.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface ODOPPoiPo {}
