package com.branofen.asm_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static method that stands in for calls to a method of the same name on oriClass; the
 * build's bytecode step rewrites those calls (oriAccess is the call's opcode, see
 * AsmMethodOpcodes) into calls of the marked method.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface AsmMethodReplace {

    int oriAccess();

    Class<?> oriClass();
}
