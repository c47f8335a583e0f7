package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

/**
 * iconColor and outlineColor return a Color object and take no flags int, unlike the other
 * getters. resolveStyle yields a ButtonStyle.
 */
public interface ButtonStyleSpec {
    long backgroundColor(Composer composer, int i);

    long contentColor(Composer composer, int i);

    long disabledBackgroundColor(Composer composer, int i);

    long disabledContentColor(Composer composer, int i);

    long disabledIconColor(Composer composer, int i);

    Color iconColor(Composer composer);

    Color outlineColor(Composer composer);

    long rippleColor(Composer composer, int i);

    ButtonStyle resolveStyle();

    TextStyle textStyle();
}
