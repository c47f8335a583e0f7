/*
 * Shows a location message as a 288 by 152 dp map preview hosted in an AndroidView, with the
 * message time in a tinted badge at the bottom-end corner. The factory creates the view, and the
 * update lambda re-applies the chat message each time it runs.
 */
package chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.trips.ui.DispatchLambda
import ua.com.soltetec.components.orders.accepted.chat.location.map.ChatLocationPreviewMapView
import ua.com.soltetec.models.order.chat.ChatMessage

@Composable
fun ChatLocationContent(
    chatMessage: ChatMessage,
    backgroundColor: Color
) {
    Box {
        AndroidView(
            modifier = Modifier
                .padding(8.dp)
                .size(288.dp, 152.dp),
            factory = { ChatLambdaDispatcher(15)(it) as ChatLocationPreviewMapView },
            update = { DispatchLambda(chatMessage, 10)(it) }
        )
        // The badge is declared after the map, so the Box draws it on top. Only its top-start
        // corner is rounded, facing inward from the bottom-end placement.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 8.dp, bottom = 8.dp)
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(topStart = 8.dp)
                )
        ) {
            ChatViewComposables.chatItemTime(
                Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                chatMessage,
            )
        }
    }
}
