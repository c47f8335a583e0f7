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
import androidx.compose.runtime.currentComposer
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
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import app.compose.shapes.Options
import app.compose.shapes.PlacementAnchor
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import app.ui.components.AppGroupComponents
import app.ui.components.appImageButton
import app.ui.components.AppText
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.ListItemSingleLine
import app.ui.components.ListItemSingleLineWithButton
import app.ui.components.ListItemSingleLineWithSwitch
import app.ui.components.ListItemTwoLines
import app.ui.components.ListItemTwoLinesWithButton
import app.ui.components.StandardAppListItemStyle
import app.ui.components.montserratSemiboldTextStyle18
import app.ui.compose.statusBarsPaddingAdaptive
import app.ui.compose.thenIf
import app.ui.reorder.AppClickableSurface
import app.theme.AppColor
import app.theme.ColorGradient
import ua.com.soltetec.client.R

/**
 * Groups the composables of the profile screen. UserProfileContent builds a bottom sheet scaffold
 * whose body is MainContent with Toolbar drawn over it and whose sheet is SheetContent. Each piece
 * reports taps by passing AppEvent values, mostly UserProfileAction entries, to a callback from
 * the caller instead of changing anything itself. The class has no fields, so every value on
 * screen comes from the ProfileState passed in on each recomposition, and a new state object is
 * the only way the screen changes.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class UserProfileViewCompanion {

    /**
     * Draws the user avatar and forwards both its tap and its photo hint. The sheet state and
     * fullscreen flag are passed straight through to UserAvatarComposable, whose result is invoked
     * at once.
     */
    @Composable
    fun Avatar(
        modifier: Modifier = Modifier,
        state: BottomSheetState,
        isFullscreen: Boolean,
        loyaltyState: ProfileState,
        onAvatarClick: () -> Unit,
        pushOutEvent: (AppEvent) -> Unit,
    ) {
        // Every clickable inside this block uses a ripple in AppColor.paletteLowerT, with the same
        // 0.5 alpha for all four ripple states.
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(
                AppColor.paletteLowerT, RippleAlpha(0.5f, 0.5f, 0.5f, 0.5f)
            )
        ) {
            // The lambda takes the avatar's layout coordinates and sends ShowPhotoDescription with
            // a tooltip radius of half the avatar width. For example, a 96 px wide avatar gives a
            // 48 px radius, which matches a circular avatar.
            UserAvatarComposable(modifier, loyaltyState, state, isFullscreen, { pushOutEvent(ShowPhotoDescription(tooltipOptions(it, it.size.width / 2f))) }, onAvatarClick)()
        }
    }

    /**
     * Builds the header behind the sheet. When the state has an avatar URL, a blurred and scaled
     * copy fills the box under a light black layer. A column below the status bar then stacks the
     * avatar, the name and a row of stat tiles. Without an avatar, neither the backdrop nor the
     * dark layer is drawn. MainContent does not use the sheet state or the fullscreen flag itself;
     * it only hands them to Avatar.
     */
    @Composable
    fun MainContent(
        modifier: Modifier = Modifier,
        state: BottomSheetState,
        isFullscreen: Boolean,
        loyaltyState: ProfileState,
        pushOutEvent: (AppEvent) -> Unit,
        onAvatarClick: () -> Unit,
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {

            // Copied to a local so the null check below applies to the exact value given to the
            // image request.
            val url = loyaltyState.avatar
            if (url != null) {
                // Blurred, enlarged avatar used as the header backdrop
                val blurredAvatar = Modifier
                    .fillMaxSize()
                    .blur(54.dp)
                    .scale(1.9f)

                // Coil loads the URL with a 250 ms crossfade, and Crop fills the whole box. The
                // 1.9 scale draws the blurred image well beyond the box bounds.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(url)
                        .crossfade(250)
                        .build(),
                    contentDescription = null,
                    modifier = blurredAvatar,
                    contentScale = ContentScale.Crop,
                )

                // Declared after the image, so this 10 percent black layer is drawn on top of it
                // and darkens it evenly.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0f, 0f, 0f, 0.1f)),
                )
            }

            // statusBarsPaddingAdaptive runs before the 16 dp top padding, so the avatar always
            // starts 16 dp below the status bar inset rather than under it.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .statusBarsPaddingAdaptive()
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Centered on its own while the column itself is aligned to Start.
                Avatar(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    state = state,
                    isFullscreen = isFullscreen,
                    loyaltyState = loyaltyState,
                    onAvatarClick = onAvatarClick,
                    pushOutEvent = pushOutEvent,
                )
                Spacer(Modifier.height(16.dp))

                // A null name is passed through unchanged; Name and NameContent decide how to show
                // it.
                Name(Modifier.align(Alignment.CenterHorizontally), pushOutEvent, loyaltyState.name)

                Spacer(Modifier.height(20.dp))

                // IntrinsicSize.Min makes the row only as tall as its tallest tile. This lets the
                // 1 dp dividers use fillMaxHeight and match the tiles instead of taking all the
                // height the column offers.
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Tile width depends on how many tiles share the row. Three tiles at 109 dp
                    // plus two 1 dp dividers take 329 dp. Two tiles at 126 dp plus one divider
                    // take 253 dp.
                    val currentWidth = when {
                        loyaltyState.loyaltyProgramEnabled -> 109.dp
                        else -> 126.dp
                    }
                    Rating(Modifier.width(currentWidth), pushOutEvent, loyaltyState.rating)
                    // Padding comes before background, so the tinted line is inset 4 dp from the
                    // top and bottom of the row height.
                    Box(
                        Modifier.fillMaxHeight().width(1.dp).padding(vertical = 4.dp)
                            .background(
                                AppColor.paletteA.copy(alpha = 0.2f)
                            )
                    )
                    Rides(Modifier.width(currentWidth), onEvent = pushOutEvent, rides = loyaltyState.rides)
                    // The third tile and its divider appear only when the loyalty program is on,
                    // which matches the narrower width chosen above.
                    if (loyaltyState.loyaltyProgramEnabled) {
                        Box(
                            Modifier.fillMaxHeight().width(1.dp).padding(vertical = 4.dp)
                                .background(
                                    AppColor.paletteA.copy(alpha = 0.2f)
                                )
                        )
                        LoyaltyProgramBalance(
                            Modifier.width(currentWidth),
                            balance = loyaltyState.bonuses,
                            onEvent = pushOutEvent
                        )
                    }
                }

                Spacer(Modifier.height(40.dp))
            }
        }
    }

    /**
     * A tappable translucent tile showing the rating that emits RatingClick. The click lambda is
     * remembered with onEvent as its key, so a new lambda is made only when the callback object
     * changes. Keeping the lambda stable avoids handing the surface a new onClick on every
     * recomposition.
     */
    @Composable
    fun Rating(modifier: Modifier = Modifier, onEvent: (AppEvent) -> Unit, rating: Float) {
        val onClick = remember(onEvent) {
            { onEvent(UserProfileAction.RatingClick) }
        }
        AppClickableSurface(
            modifier = modifier,
            containerColor = AppColor.paletteA,
            alpha = 0.3f,
            contentColor = Color.Transparent,
            onClick = onClick,
        ) {
            // RatingContent returns a function, which is called here with the surface's scope as
            // its receiver.
            RatingContent(rating)(this)
        }
    }

    /**
     * The same tile style as Rating, but it emits RidesClick. The count is drawn by calling
     * RidesCountContent directly, not through a returned function.
     */
    @Composable
    fun Rides(modifier: Modifier = Modifier, rides: Int, onEvent: (AppEvent) -> Unit) {
        val onClick = remember(onEvent) {
            { onEvent(UserProfileAction.RidesClick) }
        }
        AppClickableSurface(
            modifier = modifier,
            containerColor = AppColor.paletteA,
            alpha = 0.3f,
            contentColor = Color.Transparent,
            onClick = onClick,
        ) {
            RidesCountContent(rides)
        }
    }

    /**
     * The same tile style, emitting LoyaltyBalanceClick. MainContent places this tile only when
     * loyaltyProgramEnabled is set, so it never appears beside the wider two-tile layout.
     */
    @Composable
    fun LoyaltyProgramBalance(modifier: Modifier = Modifier, balance: Float, onEvent: (AppEvent) -> Unit) {
        val onClick = remember(onEvent) {
            { onEvent(UserProfileAction.LoyaltyBalanceClick) }
        }
        AppClickableSurface(
            modifier = modifier,
            containerColor = AppColor.paletteA,
            alpha = 0.3f,
            contentColor = Color.Transparent,
            onClick = onClick,
        ) {
            // Unlike the rating, the balance goes through NumberFormats.formatTrimmed.
            LoyaltyBalanceContent(balance)(this)
        }
    }

    /**
     * A name tile that emits NameClick. The 12 dp horizontal padding is added to the caller's
     * modifier before it reaches the surface. A null value is passed to NameContent as is.
     */
    @Composable
    fun Name(modifier: Modifier = Modifier, onEvent: (AppEvent) -> Unit, value: String?) {
        val refineModifier = modifier.padding(horizontal = 12.dp)
        val onClick = remember(onEvent) {
            { onEvent(UserProfileAction.NameClick) }
        }
        AppClickableSurface(
            modifier = refineModifier,
            containerColor = AppColor.paletteA,
            alpha = 0.3f,
            contentColor = Color.Transparent,
            onClick = onClick,
        ) {
            NameContent(value)(this)
        }
    }

    /**
     * Chooses a one-line or two-line list row by whether subtitle is null alone. An empty subtitle
     * still produces the two-line row. The one-line style passes AppColor.paletteG's value as the
     * second style argument, while the two-line style passes 0 there. A null onClickEvent is
     * handed to the row unchanged.
     */
    @Composable
    fun Item(
        @DrawableRes icon: Int,
        iconColor: Color = AppColor.paletteLowerW,
        text: String,
        subtitle: String?,
        onClickEvent: (() -> Unit)?
    ) {
        if (subtitle == null) {
            ListItemSingleLine(
                title = text,
                leadingIconRes = icon,
                buttonStyle = StandardAppListItemStyle.INSTANCE.copy(
                    0L, AppColor.paletteG.value.toLong(),
                    iconColor, null, 0L, null, null, currentComposer, 0, 987
                ),
                onClick = onClickEvent
            )
        } else
            ListItemTwoLines(
                title = text,
                subtitle = subtitle,
                leadingIconRes = icon,
                buttonStyle = StandardAppListItemStyle.INSTANCE.copy(0L, 0L, iconColor, null, 0L, null, null, currentComposer, 0, 991),
                onClick = onClickEvent
            )
    }

    /**
     * Splits on subtitle exactly like Item and uses the same two style argument sets. It adds a
     * trailing icon button whose tap always goes to onEndButtonClickEvent, separate from the row's
     * own onClickEvent, which may be null. The linked account rows in SheetContent rely on that
     * null to make only the button respond.
     */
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
        if (subtitle == null) {
            val itemState = StandardAppListItemStyle.INSTANCE.copy(
                0L, AppColor.paletteG.value.toLong(),
                iconColor, null, 0L, null, null, currentComposer, 0, 987
            )
            ListItemSingleLineWithButton(
                title = text, leadingIconRes = icon, onClick = onClickEvent,
                onBtnClick = onEndButtonClickEvent, buttonIconRes = endButtonIcon, buttonStyle = itemState
            )
        } else {
            val itemState = StandardAppListItemStyle.INSTANCE.copy(
                0L, 0L, iconColor, null, 0L, null, null, currentComposer, 0, 991
            )
            ListItemTwoLinesWithButton(
                title = text, subtitle = subtitle, leadingIconRes = icon, onClick = onClickEvent,
                onBtnClick = onEndButtonClickEvent, buttonIconRes = endButtonIcon, buttonStyle = itemState
            )
        }
    }

    /**
     * Places the back button at the top start and a centered title over the header. The title box
     * is inset 64 dp on both sides, which keeps it clear of the back button area. The title's
     * alpha comes from the caller; UserProfileContent ties it to the sheet state.
     */
    @Composable
    fun Toolbar(
        modifier: Modifier = Modifier,
        onEvent: (AppEvent) -> Unit,
        titleAlpha: Float
    ) {

        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

            // The back button's size and top margin come from dimension resources. Its style uses
            // a transparent first color, paletteA for the next two and 0.3 alpha. The tap emits
            // Back through a lambda remembered on onEvent.
            appImageButton(
                modifier = Modifier
                    .padding(start = 4.dp, top = dimensionResource(R.dimen.toolbar_btn_vertical_margin))
                    .size(dimensionResource(R.dimen.toolbar_btn_size)),
                iconRes = R.drawable.ic_arrow_back,
                style = SecondaryOutlinedButtonStyle.INSTANCE.copy(
                    Color.Transparent.value.toLong(),
                    AppColor.paletteA.value.toLong(),
                    AppColor.paletteA.value.toLong(),
                    0.3f,
                    0f, currentComposer, 0, 10
                ),
                shape = CircleShape,
                onClick = remember(onEvent) {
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
                // maxLines set to 1 keeps the title inside the single toolbar-height box above.
                AppText(
                    text = stringResource(R.string.ui_profile_myProfile),
                    color = AppColor.paletteA,
                    modifier = Modifier.align(Alignment.Center),
                    style = montserratSemiboldTextStyle18,
                    maxLines = 1,
                )
            }
        }
    }

    /**
     * viewModel is the plain ProfileState; this composable holds no state beyond the sheet.
     */
    @Composable
    fun UserProfileContent(
        viewModel: ProfileState,
        onViewAction: (AppEvent) -> Unit,
        onAvatarClick: () -> Unit,
        onFacebookClick: (() -> Unit)?,
        onGoogleClick: (() -> Unit)?,
        isFullscreen: Boolean
    ) {
        // The sheet starts collapsed and animates with a default tween. This one state object goes
        // to the scaffold, to MainContent and to the Toolbar title, so all three always see the
        // same expanded or collapsed value.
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
                // Toolbar is declared after MainContent inside the same Box, so it is drawn on top
                // of the header.
                Box {
                    MainContent(
                        state = sheetState,
                        isFullscreen = isFullscreen,
                        loyaltyState = viewModel,
                        pushOutEvent = onViewAction,
                        onAvatarClick = onAvatarClick,
                    )

                    // titleAlpha is 1 while sheetState.isExpanded is true and 0 otherwise, and it
                    // is read again on each recomposition.
                    Toolbar(
                        onEvent = onViewAction,
                        titleAlpha = if (sheetState.isExpanded) 1f else 0f
                    )
                }
            }
        }
    }

    /**
     * Builds the scrollable list inside the sheet. It holds the contact rows, linked social
     * accounts, the additional info row, trip preference switches and account actions. Each tap
     * maps to one UserProfileAction or to a callback from the caller. inProgress disables only the
     * additional info row and both switches; the contact rows and the account actions stay active.
     */
    @Composable
    fun SheetContent(
        modifier: Modifier = Modifier,
        loyaltyState: ProfileState,
        pushOutEvent: (AppEvent) -> Unit,
        onFacebookClick: (() -> Unit)?,
        onGoogleClick: (() -> Unit)?,
        isFullscreen: Boolean
    ) {

        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(16.dp))

            // The phone row is always shown. A null phone gives the one-line form with the edit
            // button, because ItemWithButton splits on the subtitle.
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

            // A non-empty email shows the address. Its title and end button depend on
            // emailConfirmed: a confirmed email gets an edit button, and an unconfirmed one gets a
            // resend button. A null or empty email shows a single row that sends AddEmail instead.
            if (loyaltyState.email?.isNotEmpty() == true) ItemWithButton(
                R.drawable.ic_mail,
                text = if (loyaltyState.emailConfirmed) {
                    stringResource(R.string.ui_profile_email)
                } else {
                    stringResource(R.string.ui_profile_email_not_confirmed)
                },
                subtitle = loyaltyState.email,
                onClickEvent = remember(pushOutEvent) {
                    { pushOutEvent(UserProfileAction.EmailClick) }
                },
                endButtonIcon = if (loyaltyState.emailConfirmed) R.drawable.ic_edit else R.drawable.ic_refresh,
                onEndButtonClickEvent = remember(loyaltyState, pushOutEvent) {
                    {
                        pushOutEvent(
                            if (loyaltyState.emailConfirmed) UserProfileAction.EditEmail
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

            // A linked Facebook account shows its name with an unlink button, and the row itself
            // has no tap. When no account is linked, a link row appears only if
            // isFacebookAuthEnabled is set. That row's tap goes to onFacebookClick, which may be
            // null. Both rows resolve the same gradient icon tint against AppColor.systemDark.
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
            ) else if (loyaltyState.isFacebookAuthEnabled) Item(
                R.drawable.ic_facebook,
                ColorGradient(Color(0xFF4E6ABD), Color(0xFF6C86D2)).resolve(AppColor.systemDark),
                stringResource(R.string.ui_profile_facebookIsNotLinked),
                null,
                onFacebookClick
            )

            // A linked Google account shows its name with an unlink button and no row tap. The
            // link row needs both isGoogleAuthAllowed and a non-null onGoogleClick. Unlike
            // Facebook, a missing callback hides this row entirely.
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
            } else if (loyaltyState.isGoogleAuthAllowed) {
                if (onGoogleClick != null) Item(R.drawable.ic_google, text = stringResource(R.string.ui_profile_googleIsNotLinked), subtitle = null, onClickEvent = onGoogleClick)
            }

            // Separates the account linking rows from the additional info row, with 8 dp above and
            // below.
            AppGroupComponents.divider(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp))

            // Reports where the "add info" row is laid out while its hint is shown
            val isAddInfoHintVisible = loyaltyState.featureDescription.canShowAdditionalInfo && isFullscreen
            // Sends the row's window bounds for the tooltip. The callback runs on every layout pass
            // where the position changes, including while the sheet scrolls, so
            // ShowAdditionalInfoDescription can arrive many times in a row.
            val onAddInfoPositioned = remember(pushOutEvent) {
                { coordinates: LayoutCoordinates ->
                    pushOutEvent(ShowAdditionalInfoDescription(tooltipOptions(coordinates, 0f)))
                }
            }
            // The position listener is attached only while the hint is visible and the screen is
            // fullscreen. Otherwise no ShowAdditionalInfoDescription events are sent at all.
            ListItemSingleLine(
                modifier = Modifier.thenIf(isAddInfoHintVisible, Modifier.onGloballyPositioned(onAddInfoPositioned)),
                title = stringResource(R.string.ui_profile_addInfo),
                leadingIconRes = R.drawable.ic_edit_doc,
                enabled = !loyaltyState.inProgress,
                onClick = remember(pushOutEvent) {
                    { pushOutEvent(UserProfileAction.AddInfoClick) }
                }
            )

            // The switches show the current flags from the state and only send toggle actions. A
            // switch changes position only when the caller supplies a new ProfileState with the
            // flag flipped.
            AppGroupComponents.groupHeader(header = stringResource(R.string.ui_profile_tripPreferences))
            ListItemSingleLineWithSwitch(
                leadingIconRes = R.drawable.ic_music_off,
                title = stringResource(R.string.ui_profile_noMusic),
                checked = loyaltyState.noMusic,
                enabled = !loyaltyState.inProgress,
                onClick = remember(pushOutEvent) {
                    { pushOutEvent(UserProfileAction.ToggleNoMusic) }
                }
            )
            ListItemSingleLineWithSwitch(
                leadingIconRes = R.drawable.ic_no_speak,
                title = stringResource(R.string.ui_profile_silentDriver),
                checked = loyaltyState.silentDriver,
                enabled = !loyaltyState.inProgress,
                onClick = remember(pushOutEvent) {
                    { pushOutEvent(UserProfileAction.ToggleSilentDriver) }
                }
            )

            // Deleting the account and signing out are not tied to inProgress, so both rows stay
            // tappable while other changes are running.
            AppGroupComponents.groupHeader(header = stringResource(R.string.ui_profile_account_actions))

            ListItemSingleLine(
                leadingIconRes = R.drawable.ic_delete,
                title = stringResource(R.string.ui_profile_delete_account),
                onClick = remember(pushOutEvent) {
                    { pushOutEvent(UserProfileAction.DeleteAccount) }
                }
            )
            // Sign out is the last row and sends SignOut through a lambda remembered on
            // pushOutEvent, like every other fixed action in this list.
            ListItemSingleLine(
                leadingIconRes = R.drawable.ic_logout,
                title = stringResource(R.string.ui_profile_sign_out),
                onClick = remember(pushOutEvent) {
                    { pushOutEvent(UserProfileAction.SignOut) }
                }
            )
        }
    }

    /** Where a feature tooltip points: the element's bounds in the window. */
    private fun tooltipOptions(coordinates: LayoutCoordinates, radiusPx: Float) =
        Options(coordinates.positionInWindow(), coordinates.size.toSize(), radiusPx, PlacementAnchor.CENTER_TOP)
}
