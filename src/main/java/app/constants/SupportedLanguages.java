/*
 * Lists the nine language choices as a read-only Kotlin list: SYSTEM first, then eight specific
 * languages in fixed order.
 */
package app.constants;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ua.com.soltetec.models.Language;

public abstract class SupportedLanguages {
	public static final List<Language> supportedLanguages = CollectionsKt.listOf(
			Language.SYSTEM,
			Language.ENGLISH,
			Language.RUSSIAN,
			Language.UKRAINIAN,
			Language.AZERBAIJANI,
			Language.GERMAN,
			Language.TURKISH,
			Language.SLOVAK,
			Language.CZECH
	);
}
