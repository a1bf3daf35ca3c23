package com.branofen.asm_annotation;

public final class R {
}
