/*
 * Mutable width and height pair, used as the animated value of RationEvaluator.
 */
package com.videogo.liveplay.util

class Ratio(var width: Int, var height: Int)
