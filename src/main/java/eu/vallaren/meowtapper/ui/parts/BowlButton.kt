/*
 * Draws a circular, shadowed, square pad with a centered bowl image and calls onClick as soon as a
 * finger touches it, not on release. A local flag lets only one touch fire until a finger lifts,
 * and the ripple is driven by emitting press and release into a shared interaction source.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package eu.vallaren.meowtapper.ui.parts

import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import eu.vallaren.meowtapper.R

@Composable
fun BowlButton(
	modifier: Modifier = Modifier,
	onClick: () -> Unit,
) {
	// Remembered so the indication and the touch handler keep using the same source across
	// recompositions.
	val interaction = remember { MutableInteractionSource() }

	// multitouch nonsense
	var clicked = false

	// Padding comes before widthIn, so the 64–300dp clamp applies inside the padding. Clipping the
	// shadow to CircleShape also rounds the background and ripple.
	Box(
		modifier = modifier
			.padding(16.dp)
			.widthIn(64.dp, 300.dp)
			.aspectRatio(1f)
			.shadow(8.dp, CircleShape, true)
			.background(
				MaterialTheme.colorScheme.secondaryContainer
			).indication(interaction, LocalIndication.current)
			.pointerInteropFilter {
				when (it.actionMasked) {
					MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
						// Lifting any one finger resets the flag, so with two fingers down the
						// next new finger fires again.
						if (!clicked) {
							clicked = true
							val press = PressInteraction.Press(Offset(it.x, it.y))
							interaction.tryEmit(press)
							onClick()
							// Release follows at once, so the ripple flashes instead of staying
							// pressed while the finger is held.
							interaction.tryEmit(PressInteraction.Release(press))
						}
					}
					// The button is not recomposed between taps, so lifting a finger allows the next.
					MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> clicked = false
				}
				// Every event is consumed, so nothing behind the pad receives it.
				true
			},
		contentAlignment = Alignment.Center,
	) {
		// Covers 75% of the pad.
		Image(
			painter = painterResource(R.drawable.bowl),
			contentDescription = null,
			modifier = Modifier.fillMaxSize(0.75f),
		)
	}
}
