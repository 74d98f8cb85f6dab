/*
 * Gathers the particle effects of a node and all its ancestors into two vec4 buffers and uploads
 * them as shader uniforms. draw uploads the entries that the last fillBuffers call left, so
 * fillBuffers must come first each frame. For lighting programs, fillBuffers also sums the ambient
 * color, nearby lights and per-node tints into the scene's backdrop color.
 */
package nl.veltabex.gfx.android.render;

import java.util.ArrayList;

import nl.veltabex.core.lighting.SceneRenderer;
import nl.veltabex.core.util.Color2;
import nl.veltabex.gfx.android.buffer.Vec4Buffer;
import nl.veltabex.geometry.ProximityChecker;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Viewport;

/**
 * A {@link ParticleBatch} object collects the particle effects of a node chain, and uploads them to a
 * {@link ShaderProgram} when rendering the current frame.
 */
public class ParticleBatch {
    private final Vec4Buffer sizeBuffer = new Vec4Buffer("ps", 8, true);
    private final Vec4Buffer tintBuffer = new Vec4Buffer("pt", 8, true);

    // shared, do not nest calls but re-use is possible (sequentially)
    private static Color2 tmpBox = new Color2();
    private static ProximityChecker tmpRay = new ProximityChecker();

    private int count = 0;

    public void fillBuffers(ShaderProgram program, SceneNode translate, SceneRenderer scene) {
        // The light tint is computed only for programs with usesLighting, before count is reset.
        if (program.usesLighting) {
            applyEffects(scene, translate);
        }

        count = 0;

        int max = program.getStride();

        if (max == 0) {
            return;
        }

        // Walks from the node up its parent chain until the chain ends or the shader's stride is
        // filled. The inner break only leaves the current node; the loop condition then ends the
        // walk.
        while (translate != null && count < max) {
            ItemList effects = translate.effects;

            if (effects != null) {
                effects.updateItems();

                int particleCount = effects.size();

                for (int particleIndex = 0; particleIndex < particleCount; particleIndex++) {
                    SceneNode2 effect = effects.get(particleIndex);
                    Vector3 point = effect.getTransform();

                    // Each entry packs the effect's transformed position with its radius, and puts
                    // its color in the tint buffer at the same index.
                    sizeBuffer.putVec4(count, point.x, point.y, point.z, effect.getRadius());
                    tintBuffer.putVec4(count, effect.getColor());
                    count++;

                    if (count >= max) {
                        break;
                    }
                }
            }

            translate = translate.getParent2();
        }
    }

    public void draw(ShaderProgram program) {
        int max = program.getStride();

        if (count > 0) {
            // For example, stride 8 with 3 effects writes a zero tint at index 3 and uploads 4
            // entries; with all 8 filled, no terminator fits.
            if (count != 0 && count < max) {
                // upload a zero entry that ends the list for the shader
                tintBuffer.putVec4(count++, 0, 0, 0, 0);
            }

            program.setUniformVector(tintBuffer, program.getTextureIndex(), count);
            program.setUniformVector(sizeBuffer, program.getBufferIndex(), count);
        }
    }

    private void applyEffects(SceneRenderer scene, SceneNode translate) {
        Color2 tint = scene.getBackdrop();

        tint.set(scene.ambient);
        ArrayList<Viewport> particles = scene.getEntities();

        // Each light with a positive squared radius that is within range adds its color scaled by
        // 1 - distance / range. For example, distance 3 at range 12 adds 0.75 of the color.
        for (int particleIndex = 0, lightCount = particles.size(); particleIndex < lightCount; particleIndex++) {
            Viewport light = particles.get(particleIndex);
            float a = light.getRadiusSquared();

            if (a > 0) {
                float range = light.getRadius();

                Vector3 target = translate.translation;

                if (tmpRay.isWithinRange(light.getPosition(), target, range, a)) {
                    float lx = tmpRay.getDistance();
                    float rx = 1 - lx / range;

                    if (rx > 0) {
                        tmpBox.set(light.getColor());
                        tmpBox.scale(rx);

                        tint.add(tmpBox);
                    }
                }
            }
        }

        // Then adds the tint of the node and of each ancestor.
        while (translate != null) {
            tint.add(translate.getTint());
            translate = translate.getParent2();
        }
    }
}
