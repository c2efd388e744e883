package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Component;

/** Stand-in for owo-lib's ItemComponent; showing its stack is the renderer's part. */
public class ItemComponent extends Component {}
