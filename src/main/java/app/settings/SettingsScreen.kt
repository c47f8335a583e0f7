/*
 * Draws the settings list as one full-width Compose column whose rows all read from a
 * SettingsViewState. Ten plain rows report taps by passing a fixed integer from 21 to 30 to the
 * optional callback, and the caller decides what each code means. The legal, return-policy,
 * website and social rows do not use the callback: they build OpenLinkAction, DispatchAction or
 * ContextAction objects and invoke them on tap. Row visibility follows the state: loggedIn,
 * showLanguageSettings, a non-null returnPolicyLink and each social page's hasLink decide which
 * rows are composed.
 */
package app.settings

import app.image.DispatchAction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import app.theme.AppColor
import app.ui.components.AppGroupComponents
import app.ui.components.ListItemSingleLine
import app.ui.components.ListItemTwoLines
import app.ui.components.ListItemTwoLinesWithSwitch
import ua.com.soltetec.client.R

/**
 * Has no members of its own, so callers reach the composable as SettingsScreen.SettingsContent.
 */
class SettingsScreen {

  companion object {

    /**
     * When callback is null, the ten code-reporting rows still draw but do nothing on tap. The
     * link and social rows still work, because they never go through callback.
     */
    @Composable
    fun SettingsContent(viewModel: SettingsViewState, callback: ((Int) -> Unit)? = null) {
      Column(modifier = Modifier.fillMaxWidth()) {
        // Read once here and captured by the link-row click lambdas further down.
        val context = LocalContext.current

        // Tapping this row calls callback(21). The subtitle shows viewModel.city as it is and may
        // wrap to up to five lines.
        ListItemTwoLines(
          title = stringResource(R.string.ui_settings_city_city),
          subtitle = viewModel.city,
          titleMaxLines = 2,
          subtitleMaxLines = 5,
          onClick = { callback?.invoke(21) }
        )

        // The switch state only mirrors settings.showActiveOrdersOnLockScreen. A tap sends code 22
        // and does not flip anything here, so the caller has to update the state for the switch to
        // change.
        ListItemTwoLinesWithSwitch(
          title = stringResource(R.string.ui_settings_showOnLockScreen),
          subtitle = stringResource(R.string.ui_settings_showOnLockScreenDescription),
          titleMaxLines = 2,
          subtitleMaxLines = 5,
          checked = viewModel.settings.showActiveOrdersOnLockScreen,
          onClick = { callback?.invoke(22) }
        )

        ListItemTwoLinesWithSwitch(
          title = stringResource(R.string.ui_settings_showMyLocation),
          subtitle = stringResource(R.string.ui_settings_showMyLocationHint),
          titleMaxLines = 2,
          subtitleMaxLines = 5,
          checked = viewModel.settings.showLocation,
          onClick = { callback?.invoke(23) }
        )

        // Shown only to logged-in users, along with the blacklist and notification rows. Because
        // these rows are skipped, a signed-out user never sees codes 24, 27 and 28.
        if (viewModel.loggedIn) ListItemTwoLinesWithSwitch(
          title = stringResource(R.string.ui_order_chat_with_driver),
          subtitle = stringResource(R.string.ui_settings_orderChatHint),
          titleMaxLines = 2,
          subtitleMaxLines = 5,
          checked = viewModel.orderChatEnable,
          onClick = { callback?.invoke(24) }
        )

        // The subtitle resolves the current language through its textResId, so every language
        // value must carry a valid string resource.
        if (viewModel.showLanguageSettings) ListItemTwoLines(
          title = stringResource(R.string.ui_settings_language_title),
          subtitle = stringResource(viewModel.settings.language.textResId),
          titleMaxLines = 2,
          subtitleMaxLines = 5,
          onClick = { callback?.invoke(25) }
        )

        ListItemTwoLines(
          title = stringResource(R.string.ui_settings_theme_title),
          subtitle = when {
            // systemTheme is checked first, so when both systemTheme and darkTheme are true the
            // row says "system", not "dark".
            viewModel.settings.systemTheme -> stringResource(R.string.ui_settings_theme_system)
            viewModel.settings.darkTheme -> stringResource(R.string.ui_settings_theme_dark)
            else -> stringResource(R.string.ui_settings_theme_light)
          },
          titleMaxLines = 2,
          subtitleMaxLines = 5,
          onClick = { callback?.invoke(26) }
        )

        if (viewModel.loggedIn) ListItemSingleLine(
          title = stringResource(R.string.ui_settings_blacklist_title),
          onClick = { callback?.invoke(27) }
        )

        if (viewModel.loggedIn) ListItemTwoLines(
          title = stringResource(R.string.ui_menu_settings_notifications_title),
          subtitle = stringResource(R.string.ui_menu_settings_notificationsDescription),
          titleMaxLines = 2,
          subtitleMaxLines = 5,
          onClick = { callback?.invoke(28) }
        )

        // The current version name is formatted into the subtitle string. Tapping the row sends
        // code 29.
        ListItemTwoLines(
          title = stringResource(R.string.ui_info_checkUpdates),
          subtitle = stringResource(R.string.ui_info_currentVersion, viewModel.currentAppVersionName),
          titleMaxLines = 2,
          subtitleMaxLines = 5,
          onClick = { callback?.invoke(29) }
        )

        ListItemSingleLine(
          title = stringResource(R.string.ui_info_rateApp),
          onClick = { callback?.invoke(30) }
        )

        // Every row below this header opens links instead of reporting a code.
        AppGroupComponents.groupHeader(header = stringResource(R.string.ui_settings_links))

        // remember keeps the same click lambda across recompositions. It builds a new one only
        // when context or viewModel changes. The final 0 marks the legal link, and the website row
        // below passes 1.
        ListItemSingleLine(
          title = stringResource(R.string.ui_info_legal),
          onClick = remember(context, viewModel) { { OpenLinkAction(context, viewModel, 0).invoke() } }
        )

        // The row is composed only when returnPolicyLink is non-null, and the lambda is keyed on
        // that link value.
        viewModel.returnPolicyLink?.let {
          ListItemSingleLine(
            title = stringResource(R.string.ui_info_returnPolicy),
            onClick = remember(context, it) { { DispatchAction(21, context, it).invoke() } }
          )
        }

        val annotatedText = buildAnnotatedString {
          // The link is substituted into the resource text. The highlight starts at the link's
          // first occurrence and runs to the end of the text, so any template text after the link
          // is coloured as well.
          val text = stringResource(R.string.ui_info_webSite, viewModel.siteLink)
          append(text)
          // Highlight the site address part of the text
          addStyle(
            style = SpanStyle(color = AppColor.primaryColorOfTheme),
            start = text.indexOf(viewModel.siteLink),
            end = text.length
          )
        }

        // The title can take up to three lines, so a long address may wrap.
        ListItemSingleLine(
          title = annotatedText,
          maxLines = 3,
          leadingIconRes = R.drawable.ic_website,
          onClick = remember(context, viewModel) { { OpenLinkAction(context, viewModel, 1).invoke() } }
        )

        // Each social row appears only when its page has a link. The last ContextAction argument
        // differs per network, 0 to 5 in the order below, so reordering rows must keep each
        // network's number.
        viewModel.telegramPage.takeIf { it.hasLink }?.also {
          // Keyed on the page object and context, so the lambda is rebuilt only when the Telegram
          // page data or context changes.
          ListItemSingleLine(
            title = "Telegram",
            leadingIconRes = R.drawable.ic_telegram_social,
            onClick = remember(it, context) { { ContextAction(it, context, 0).invoke() } }
          )
        }

        viewModel.instagramPage.takeIf { it.hasLink }?.also {
          ListItemSingleLine(
            title = "Instagram",
            leadingIconRes = R.drawable.ic_instagram_gradient,
            onClick = remember(it, context) { { ContextAction(it, context, 1).invoke() } }
          )
        }

        viewModel.facebookPage.takeIf { it.hasLink }?.also {
          ListItemSingleLine(
            title = "Facebook",
            leadingIconRes = R.drawable.ic_fb,
            onClick = remember(it, context) { { ContextAction(it, context, 2).invoke() } }
          )
        }

        viewModel.youtubePage.takeIf { it.hasLink }?.also {
          ListItemSingleLine(
            title = "YouTube",
            leadingIconRes = R.drawable.ic_youtube,
            onClick = remember(it, context) { { ContextAction(it, context, 3).invoke() } }
          )
        }

        viewModel.tiktokPage.takeIf { it.hasLink }?.also {
          ListItemSingleLine(
            title = "TikTok",
            leadingIconRes = R.drawable.ic_tiktok,
            onClick = remember(it, context) { { ContextAction(it, context, 4).invoke() } }
          )
        }

        // This is the last social row and uses number 5. A new network would need a number not
        // used by the others.
        viewModel.twitterPage.takeIf { it.hasLink }?.also {
          ListItemSingleLine(
            title = "X (Twitter)",
            leadingIconRes = R.drawable.ic_twitter,
            onClick = remember(it, context) { { ContextAction(it, context, 5).invoke() } }
          )
        }
      }
    }
  }
}
