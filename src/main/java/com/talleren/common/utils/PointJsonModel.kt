package com.talleren.common.utils

/** The slider captcha's answer: x is the slider position, y the fixed row. */
data class PointJsonModel(val x: Float, val y: Int)
