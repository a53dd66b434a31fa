/*
 * Marker annotation without elements for parameters, methods and fields; default retention means
 * reflection cannot see it.
 */
package com.google.firebase.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface OOOO {}
