/*
 * Contract for button appearance: five colors resolved inside composition, each taking a Composer
 * and an int, plus two plain float metrics that need no Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

public interface ButtonStyle {
    long backgroundColor(Composer composer, int index);

    long rippleColor(Composer composer, int index);

    long disabledContentColor(Composer composer, int index);

    long disabledBackgroundColor(Composer composer, int index);

    long contentColor(Composer composer, int index);

    float opacity();

    float borderWidth();
}
