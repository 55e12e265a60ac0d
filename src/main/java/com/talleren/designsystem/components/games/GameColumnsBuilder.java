/*
 * Declares an empty final class implementing Function0Holder; it adds no fields or methods of its
 * own.
 */
package com.talleren.designsystem.components.games;

import be.d_2;

import com.talleren.data.model.response.BlockConfig;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GameColumnsBuilder implements Function0Holder {
}
