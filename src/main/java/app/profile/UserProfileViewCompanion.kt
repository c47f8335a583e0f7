package app.profile

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import app.ui.components.AppGroupComponents
import components.AppIconButton
import app.ui.components.AppText
import components.IconButtonAppDefaults
import app.ui.components.ListItemSingleLine
import app.ui.components.ListItemSingleLineWithButton
import app.ui.components.ListItemSingleLineWithSwitch
import app.ui.components.ListItemTwoLines
import app.ui.components.ListItemTwoLinesWithButton
import app.ui.components.StandardAppListItemStyle
import components.titleTextStyle
import modifiers.headerPadding
import app.ui.compose.thenIf
import app.ui.reorder.AppClickableSurface
import app.theme.AppColor
import app.theme.ColorGradient
import ua.com.soltetec.client.R

@OptIn(ExperimentalMaterialApi::class)
internal class UserProfileViewCompanion {

    @Composable
    fun Avatar(
        modifier: Modifier = Modifier,
        state: BottomSheetState,
        isFullscreen: Boolean,
        loyaltyState: LoyaltyProgramState,
        onAvatarClick: () -> Unit,
        pushOutEvent: (UserProfileAction) -> Unit,
    ) {
        // The ripple colour and all four ripple alphas (0.5) apply to every clickable inside the
        // avatar composable.
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(
                AppColor.paletteLowerT, RippleAlpha(0.5f, 0.5f, 0.5f, 0.5f)
            )
        ) {
            UserAvatarComposable(modifier, loyaltyState, state, isFullscreen, pushOutEvent, onAvatarClick)
        }
    }

    @Composable
    fun MainContent(
        modifier: Modifier = Modifier,
        state: BottomSheetState,
        isFullscreen: Boolean,
        loyaltyState: LoyaltyProgramState,
        pushOutEvent: (UserProfileAction) -> Unit,
        onAvatarClick: () -> Unit,
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {

            val url = loyaltyState.avatarUrl
            // Without an avatar URL there is no blurred backdrop and no dark overlay. The header
            // shows only what lies behind the Box.
            if (url != null) {
                // Blurred, enlarged avatar used as the header backdrop
                val blurredAvatar = Modifier
                    .fillMaxSize()
                    .blur(54.dp)
                    .scale(1.9f)

                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(url)
                        .crossfade(250)
                        .build(),
                    contentDescription = null,
                    modifier = blurredAvatar,
                    contentScale = ContentScale.Crop,
                )

                // A 10% black layer over the backdrop darkens it under the white-on-image content.
                // It is drawn only together with the backdrop.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0f, 0f, 0f, 0.1f)),
                )
            }

            // Children default to Start alignment. The avatar, name and stats row each opt into
            // horizontal centring explicitly.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .headerPadding()
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Avatar(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    state = state,
                    isFullscreen = isFullscreen,
                    loyaltyState = loyaltyState,
                    onAvatarClick = onAvatarClick,
                    pushOutEvent = pushOutEvent,
                )
                Spacer(Modifier.height(16.dp))

                Name(Modifier.align(Alignment.CenterHorizontally), pushOutEvent, loyaltyState.name)

                Spacer(Modifier.height(20.dp))

                // Min intrinsic height gives the row a bounded height equal to its tallest cell.
                // The dividers' fillMaxHeight then matches the text cells.
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // With loyalty enabled there are three cells of 109.dp and two 1.dp dividers
                    // (3×109 + 2 = 329.dp). Without it there are two cells of 126.dp and one
                    // divider (2×126 + 1 = 253.dp).
                    val currentWidth = when {
                        loyaltyState.isLoyaltyProgramEnabled -> 109.dp
                        else -> 126.dp
                    }
                    Rating(Modifier.width(currentWidth), pushOutEvent, loyaltyState.rating)
                    // Padding comes before background, so the 1.dp line is drawn 4.dp short at
                    // both top and bottom.
                    Box(
                        Modifier.fillMaxHeight().width(1.dp).padding(vertical = 4.dp)
                            .background(
                                AppColor.paletteA.copy(alpha = 0.2f)
                            )
                    )
                    Rides(Modifier.width(currentWidth), onEvent = pushOutEvent, rides = loyaltyState.ridesCount)
                    if (loyaltyState.isLoyaltyProgramEnabled) {
                        Box(
                            Modifier.fillMaxHeight().width(1.dp).padding(vertical = 4.dp)
                                .background(
                                    AppColor.paletteA.copy(alpha = 0.2f)
                                )
                        )
                        LoyaltyProgramBalance(
                            Modifier.width(currentWidth),
                            balance = loyaltyState.loyaltyBalance,
                            onEvent = pushOutEvent
                        )
                    }
                }

                Spacer(Modifier.height(40.dp))
            }
        }
    }

    @Composable
    fun Rating(modifier: Modifier = Modifier, onEvent: (UserProfileAction) -> Unit, rating: Float) {
        // Remembering by onEvent keeps the same click lambda across recompositions until the
        // callback itself changes.
        val onClick = remember(onEvent) {
            { onEvent(UserProfileAction.RatingClick) }
        }
        AppClickableSurface(
            modifier = modifier,
            textColor = AppColor.paletteA,
            pressedAlpha = 0.3f,
            backgroundColor = Color.Transparent,
            onEvent = onClick,
        ) {
            // Float.toString formatting is used as is, e.g. 4.8f shows "4.8" and 5f shows "5.0".
            AppText(text = rating.toString(), color = AppColor.paletteA)
        }
    }

    @Composable
    fun Rides(modifier: Modifier = Modifier, rides: Int, onEvent: (UserProfileAction) -> Unit) {
        val onClick = remember(onEvent) {
            { onEvent(UserProfileAction.RidesClick) }
        }
        AppClickableSurface(
            modifier = modifier,
            textColor = AppColor.paletteA,
            pressedAlpha = 0.3f,
            backgroundColor = Color.Transparent,
            onEvent = onClick,
        ) {
            AppText(text = rides.toString(), color = AppColor.paletteA)
        }
    }

    @Composable
    fun LoyaltyProgramBalance(modifier: Modifier = Modifier, balance: Float, onEvent: (UserProfileAction) -> Unit) {
        val onClick = remember(onEvent) {
            { onEvent(UserProfileAction.LoyaltyBalanceClick) }
        }
        AppClickableSurface(
            modifier = modifier,
            textColor = AppColor.paletteA,
            pressedAlpha = 0.3f,
            backgroundColor = Color.Transparent,
            onEvent = onClick,
        ) {
            // Same Float formatting as the rating, e.g. a balance of 120f shows "120.0".
            AppText(text = balance.toString(), color = AppColor.paletteA)
        }
    }

    @Composable
    fun Name(modifier: Modifier = Modifier, onEvent: (UserProfileAction) -> Unit, value: String) {
        // The 12.dp horizontal padding is added inside whatever modifier the caller passes, so the
        // caller's alignment still applies.
        val refineModifier = modifier.padding(horizontal = 12.dp)
        val onClick = remember(onEvent) {
            { onEvent(UserProfileAction.NameClick) }
        }
        AppClickableSurface(
            modifier = refineModifier,
            textColor = AppColor.paletteA,
            pressedAlpha = 0.3f,
            backgroundColor = Color.Transparent,
            onEvent = onClick,
        ) {
            AppText(text = value, color = AppColor.paletteA)
        }
    }

    @Composable
    fun Item(
        @DrawableRes icon: Int,
        iconColor: Color = AppColor.paletteLowerW,
        text: String,
        subtitle: String?,
        onClickEvent: (() -> Unit)?
    ) {
        // A null subtitle selects the single-line row with the paletteG title colour. With a
        // subtitle, the two-line row keeps the style's default title colour.
        if (subtitle == null) {
            ListItemSingleLine(
                text = text,
                iconResIdStart = icon,
                style = StandardAppListItemStyle.colors(
                    titleColor = AppColor.paletteG,
                    iconColor = iconColor
                ),
                onClick = onClickEvent
            )
        } else
            ListItemTwoLines(
                text = text,
                subtitle = subtitle,
                iconResIdStart = icon,
                style = StandardAppListItemStyle.colors(iconColor = iconColor),
                onClick = onClickEvent
            )
    }

    @Composable
    fun ItemWithButton(
        @DrawableRes icon: Int,
        iconColor: Color = AppColor.paletteLowerW,
        text: String,
        subtitle: String?,
        onClickEvent: (() -> Unit)?,
        @DrawableRes endButtonIcon: Int,
        onEndButtonClickEvent: () -> Unit
    ) {
        // Same split as Item. Only the single-line variant overrides the title colour.
        if (subtitle == null) {
            val itemState = StandardAppListItemStyle.colors(
                titleColor = AppColor.paletteG,
                iconColor = iconColor,
            )
            ListItemSingleLineWithButton(
                text = text, iconResIdStart = icon, onClick = onClickEvent,
                onAdditionalEvent = onEndButtonClickEvent, buttonIconRemove = endButtonIcon, style = itemState
            )
        } else {
            val itemState = StandardAppListItemStyle.colors(
                iconColor = iconColor,
            )
            ListItemTwoLinesWithButton(
                text = text, subtitle = subtitle, iconResIdStart = icon, onClick = onClickEvent,
                onAdditionalEvent = onEndButtonClickEvent, buttonIconRemove = endButtonIcon, style = itemState
            )
        }
    }

    @Composable
    fun Toolbar(
        modifier: Modifier = Modifier,
        onEvent: (UserProfileAction) -> Unit,
        titleAlpha: Float
    ) {

        // The 64.dp side padding keeps the centred title clear of the back button at the start
        // edge.
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

            AppIconButton(
                modifier = Modifier
                    .padding(start = 4.dp, top = dimensionResource(R.dimen.toolbar_btn_vertical_margin))
                    .size(dimensionResource(R.dimen.toolbar_btn_size)),
                icon = R.drawable.ic_arrow_back,
                style = IconButtonAppDefaults.iconButtonStyle(
                    backgroundColor = Color.Transparent,
                    contentColor = AppColor.paletteA,
                    borderColor = AppColor.paletteA,
                    pressedAlpha = 0.3f,
                    borderWidth = 0.dp,
                ),
                shape = CircleShape,
                onClickEvent = remember(onEvent) {
                    { onEvent(UserProfileAction.Back) }
                },
            )

            // Title fades in together with the sheet
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(horizontal = 64.dp)
                    .height(dimensionResource(R.dimen.toolbar_height))
                    .alpha(titleAlpha),
                contentAlignment = Alignment.TopStart
            ) {
                // The title is limited to one line so it stays within the toolbar height.
                AppText(
                    text = stringResource(R.string.ui_profile_myProfile),
                    color = AppColor.paletteA,
                    modifier = Modifier.align(Alignment.Center),
                    typography = titleTextStyle,
                    maxLines = 1,
                )
            }
        }
    }

    /**
     * viewModel is the plain LoyaltyProgramState; this composable holds no state beyond the sheet.
     */
    @Composable
    fun UserProfileContent(
        viewModel: LoyaltyProgramState,
        onViewAction: (UserProfileAction) -> Unit,
        onAvatarClick: () -> Unit,
        onFacebookClick: (() -> Unit)?,
        onGoogleClick: (() -> Unit)?,
        isFullscreen: Boolean
    ) {
        // The sheet always starts collapsed. tween() uses its default 300 ms duration for sheet
        // animations.
        val sheetState = rememberBottomSheetState(
            initialValue = BottomSheetValue.Collapsed,
            animationSpec = tween(),
        )
        val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)

        BoxWithConstraints {
            BottomSheetScaffold(
                sheetContent = {
                    SheetContent(
                        loyaltyState = viewModel,
                        pushOutEvent = onViewAction,
                        onFacebookClick = onFacebookClick,
                        onGoogleClick = onGoogleClick,
                        isFullscreen = isFullscreen
                    )
                },
                scaffoldState = scaffoldState,
            ) {
                // Box stacks later children on top. The Toolbar comes after MainContent so the
                // back button is drawn over the avatar backdrop.
                Box {
                    MainContent(
                        state = sheetState,
                        isFullscreen = isFullscreen,
                        loyaltyState = viewModel,
                        pushOutEvent = onViewAction,
                        onAvatarClick = onAvatarClick,
                    )

                    Toolbar(
                        onEvent = onViewAction,
                        titleAlpha = if (sheetState.isExpanded) 1f else 0f
                    )
                }
            }
        }
    }

    @Composable
    fun SheetContent(
        modifier: Modifier = Modifier,
        loyaltyState: LoyaltyProgramState,
        pushOutEvent: (UserProfileAction) -> Unit,
        onFacebookClick: (() -> Unit)?,
        onGoogleClick: (() -> Unit)?,
        isFullscreen: Boolean
    ) {

        // The sheet content scrolls on its own, so rows below the visible sheet height remain
        // reachable.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val density = LocalDensity.current
            Spacer(Modifier.height(16.dp))

            // The phone row is always shown. Tapping the row and tapping the edit button send
            // different actions.
            ItemWithButton(
                R.drawable.ic_phone,
                text = stringResource(R.string.ui_profile_telephone),
                subtitle = loyaltyState.phone,
                onClickEvent = remember(pushOutEvent) {
                    { pushOutEvent(UserProfileAction.PhoneClick) }
                },
                endButtonIcon = R.drawable.ic_edit,
                onEndButtonClickEvent = remember(pushOutEvent) {
                    { pushOutEvent(UserProfileAction.EditPhone) }
                },
            )

            // A null email and an empty email both fall through to the AddEmail row. Only a
            // non-empty address gets the confirm, edit or resend variant.
            if (loyaltyState.email?.isNotEmpty() == true) ItemWithButton(
                R.drawable.ic_mail,
                text = if (loyaltyState.isEmailConfirmed) {
                    stringResource(R.string.ui_profile_email)
                } else {
                    stringResource(R.string.ui_profile_email_not_confirmed)
                },
                subtitle = loyaltyState.email,
                onClickEvent = remember(pushOutEvent) {
                    { pushOutEvent(UserProfileAction.EmailClick) }
                },
                endButtonIcon = if (loyaltyState.isEmailConfirmed) R.drawable.ic_edit else R.drawable.ic_refresh,
                onEndButtonClickEvent = remember(loyaltyState, pushOutEvent) {
                    {
                        pushOutEvent(
                            if (loyaltyState.isEmailConfirmed) UserProfileAction.EditEmail
                            else UserProfileAction.ResendEmailConfirmation
                        )
                    }
                }
            ) else Item(
                R.drawable.ic_mail,
                text = stringResource(R.string.ui_profile_email),
                subtitle = null,
                onClickEvent = remember(pushOutEvent) {
                    { pushOutEvent(UserProfileAction.AddEmail) }
                }
            )

            // A linked account (non-null name) takes priority over availability. A linked row has
            // no row click, only the unlink button. When neither linked nor available, no Facebook
            // row is shown.
            if (loyaltyState.facebookName != null) ItemWithButton(
                R.drawable.ic_facebook,
                iconColor = ColorGradient(Color(0xFF4E6ABD), Color(0xFF6C86D2)).resolve(AppColor.systemDark),
                text = stringResource(R.string.ui_order_draw_facebook),
                subtitle = loyaltyState.facebookName,
                onClickEvent = null,
                endButtonIcon = R.drawable.ic_cancel,
                onEndButtonClickEvent = remember(pushOutEvent) {
                    { pushOutEvent(UserProfileAction.UnlinkFacebook) }
                }
            ) else if (loyaltyState.isFacebookAvailable) Item(
                R.drawable.ic_facebook,
                ColorGradient(Color(0xFF4E6ABD), Color(0xFF6C86D2)).resolve(AppColor.systemDark),
                stringResource(R.string.ui_profile_facebookIsNotLinked),
                null,
                onFacebookClick
            )

            if (loyaltyState.googleName != null) {
                ItemWithButton(
                    R.drawable.ic_google,
                    text = stringResource(R.string.ui_order_draw_google),
                    subtitle = loyaltyState.googleName,
                    onClickEvent = null,
                    endButtonIcon = R.drawable.ic_cancel,
                    onEndButtonClickEvent = remember(pushOutEvent) {
                        { pushOutEvent(UserProfileAction.UnlinkGoogle) }
                    }
                )
            } else if (loyaltyState.isGoogleAvailable) {
                // The Google link row appears only when a handler is supplied. The Facebook link
                // row is shown even when onFacebookClick is null.
                if (onGoogleClick != null) Item(R.drawable.ic_google, text = stringResource(R.string.ui_profile_googleIsNotLinked), subtitle = null, onClickEvent = onGoogleClick)
            }

            AppGroupComponents.divider(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp))

            // Reports where the "add info" row is laid out while its hint is shown
            val isAddInfoHintVisible = loyaltyState.addInfoHint.isVisible && isFullscreen
            // Converts the row's root-relative top from pixels to dp with the current density,
            // which is why density is a key. The callback runs on every layout pass where the
            // position changes, including while the sheet scrolls, so AddInfoPositioned can arrive
            // many times in a row.
            val onAddInfoPositioned = remember(density, pushOutEvent) {
                { coordinates: LayoutCoordinates ->
                    val top = with(density) { coordinates.positionInRoot().y.toDp() }
                    pushOutEvent(UserProfileAction.AddInfoPositioned(top))
                }
            }
            // The position listener is attached only while the hint is visible and the screen is
            // fullscreen. Otherwise no AddInfoPositioned events are sent at all.
            ListItemSingleLine(
                modifier = Modifier.thenIf(isAddInfoHintVisible, Modifier.onGloballyPositioned(onAddInfoPositioned)),
                text = stringResource(R.string.ui_profile_addInfo),
                iconResIdStart = R.drawable.ic_edit_doc,
                isLoading = loyaltyState.isLoading,
                onClick = remember(pushOutEvent) {
                    { pushOutEvent(UserProfileAction.AddInfoClick) }
                }
            )

            AppGroupComponents.groupHeader(text = stringResource(R.string.ui_profile_tripPreferences))
            // While loading, the switches receive isLoading, as does the add info row.
            ListItemSingleLineWithSwitch(
                iconResIdStart = R.drawable.ic_music_off,
                text = stringResource(R.string.ui_profile_noMusic),
                isChecked = loyaltyState.isNoMusic,
                isLoading = loyaltyState.isLoading,
                onClick = remember(pushOutEvent) {
                    { pushOutEvent(UserProfileAction.ToggleNoMusic) }
                }
            )
            ListItemSingleLineWithSwitch(
                iconResIdStart = R.drawable.ic_no_speak,
                text = stringResource(R.string.ui_profile_silentDriver),
                isChecked = loyaltyState.isSilentDriver,
                isLoading = loyaltyState.isLoading,
                onClick = remember(pushOutEvent) {
                    { pushOutEvent(UserProfileAction.ToggleSilentDriver) }
                }
            )

            AppGroupComponents.groupHeader(text = stringResource(R.string.ui_profile_account_actions))

            ListItemSingleLine(
                iconResIdStart = R.drawable.ic_delete,
                text = stringResource(R.string.ui_profile_delete_account),
                onClick = remember(pushOutEvent) {
                    { pushOutEvent(UserProfileAction.DeleteAccount) }
                }
            )
            ListItemSingleLine(
                iconResIdStart = R.drawable.ic_logout,
                text = stringResource(R.string.ui_profile_sign_out),
                onClick = remember(pushOutEvent) {
                    { pushOutEvent(UserProfileAction.SignOut) }
                }
            )
        }
    }
}
