/*
 * Names the JVM bytecode opcode numbers for static and virtual calls, object creation and field
 * reads.
 */
package com.branofen.asm_annotation

object AsmMethodOpcodes {
    const val INVOKESTATIC = 184
    const val INVOKEVIRTUAL = 182
    const val NEW = 187
    const val GETSTATIC = 178
    const val GETFIELD = 180
}
