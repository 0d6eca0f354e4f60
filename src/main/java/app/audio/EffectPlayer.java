/*
 * Keeps its own copy of a particle effect. playAt places it and starts its first emitter, and
 * drawEffect advances it by the frame delta while drawing. Once the effect completes, isFinished
 * reports true.
 */
package app.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public final class EffectPlayer {

	private ParticleEffect effect;
	private boolean finished = false;

	public EffectPlayer(ParticleEffect effect) {
		this.effect = new ParticleEffect(effect);
		finished = false;
	}

	public final void playAt(float x, float y) {
		if (effect != null) {
			effect.setPosition(x, y);
			// Only the first emitter is started, so any other emitters in the effect stay idle
			// here.
			effect.getEmitters().get(0).start();
		}
	}

	public final void drawEffect(Batch batch) {
		if (effect != null) {
			effect.draw(batch, Gdx.graphics.getDeltaTime());
			if (effect.isComplete()) {
				finished = true;
			}
		}
	}

	public final boolean isFinished() {
		return finished;
	}
}
