/*
 * Keeps the arguments of one PhoneTextField call and replays that call through invoke with the
 * Composer it is given. The arguments are a Phone model, the current text, keyboard options and
 * actions, a placeholder and two callbacks. Nothing here reads or changes the Phone or the text;
 * they are passed along exactly as captured.
 */
package app.ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.models.Phone;

public final class PhoneInputRecomposer implements Function2 {

        public PhoneInputRecomposer(Modifier modifier, Phone phone, String value, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, String placeholder, Function0 onClick, Function1 onValueChange, int changedFlags, int defaultFlags) {
            this.modifier = modifier;
            this.phone = phone;
            this.value = value;
            this.keyboardOptions = keyboardOptions;
            this.keyboardActions = keyboardActions;
            this.placeholder = placeholder;
            this.onClick = onClick;
            this.onValueChange = onValueChange;
            this.changedFlags = changedFlags;
            this.defaultFlags = defaultFlags;
        }

        public final Modifier modifier;
        public final Phone phone;
        /**
         * Holds the text from capture time. Replays reuse it, so a newer value only reaches
         * PhoneTextField through a new instance.
         */
        public final String value;
        public final KeyboardOptions keyboardOptions;
        public final KeyboardActions keyboardActions;
        public final String placeholder;
        public final Function0 onClick;
        /**
         * Passed to PhoneTextField after onClick; invoke itself never calls either callback.
         */
        public final Function1 onValueChange;
        public final int changedFlags;
        public final int defaultFlags;

        /**
         * The second argument is unused. changedFlags is ORed with 1 before conversion, so 8
         * becomes 9, and defaultFlags is forwarded as stored.
         */
        @Override
        public final Object invoke(Object object, Object object2) {

            Modifier modifier = this.modifier;
            Phone phone = this.phone;
            String value = this.value;
            KeyboardOptions keyboardOptions = this.keyboardOptions;
            KeyboardActions keyboardActions = this.keyboardActions;
            String placeholder = this.placeholder;
            Function0 onClick = this.onClick;
            Function1 onValueChange = this.onValueChange;
            int defaultFlags = this.defaultFlags;
            Composer $composer = (Composer) object;
            AppTextComponentsKt.PhoneTextField(modifier, phone, value, keyboardOptions, keyboardActions, placeholder, onClick, onValueChange, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
            return Unit.INSTANCE;
        }
    }
