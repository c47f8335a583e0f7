/*
 * Groups a player's observable playback values: a state flow starting at AsyncAction.INITIAL and
 * current and total frame flows starting at zero, each wrapped in a ChatImageStateFlow, plus two
 * lists and a player reference filled in after construction.
 */
package com.lottiefiles.dotlottie.core.compose.runtime;

import com.dotlottie.dlplayer.DotLottiePlayer;

import flow.BufferUtils;
import flow.ChatImageStateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;

import kotlin.UInt;

public final class DotLottiePlayerState {

    public final MutableStateFlow playerState = BufferUtils.mutableStateFlow(AsyncAction.INITIAL);

    public final ChatImageStateFlow playerStateFlow = new ChatImageStateFlow(playerState);

    /**
     * UInt is boxed because the flow holds objects.
     */
    public final MutableStateFlow currentFrame = BufferUtils.mutableStateFlow(UInt.box_impl(0));

    public final ChatImageStateFlow currentFrameFlow = new ChatImageStateFlow(currentFrame);

    public final MutableStateFlow totalFrames = BufferUtils.mutableStateFlow(UInt.box_impl(0));

    public final ChatImageStateFlow totalFramesFlow = new ChatImageStateFlow(totalFrames);

    public final ArrayList observers = new ArrayList();

    public final ArrayList listeners = new ArrayList();

    public DotLottiePlayer player;
}
