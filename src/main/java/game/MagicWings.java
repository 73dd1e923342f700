/*
 * Draws a glowing additive overlay on a pony's wings and two ribbon trails that follow the wing
 * edges. The constructor picks a wing model and four bones by armature file, then allocates a
 * position history and one vertex buffer per wing. Each endStep ages that history by one slot and
 * samples the current bone points into the newest slot. render draws the overlay in the pony's
 * model transform, then fills each trail buffer with samples blended between neighbouring history
 * slots and draws it as a triangle strip. destroy frees the buffers and hands the wing model back.
 */
package game;

import com.jogamp.opengl.GL2;

import game.particles.Particle;

import graphics.BlendMode;
import graphics.Bone;
import graphics.GFX;
import graphics.HPRF;
import graphics.Model;
import graphics.VertexF;

import main.Scene;

import util.V3D;
import util.V3F;

public class MagicWings extends Entity implements Particle {
    /**
     * Local points on each wing bone, indexed [side][inner/outer], that setP passes to
     * getPositionFor to place the two edges of each trail; the right side mirrors the left in x.
     */
    protected static final float[][][] US_P = {
            { // LEFT  inner      outer
                    {0.56248075F, 0.71166766F, 0.051300295F}, {3.8454907F, -0.10851912F, -0.06918178F}
            },
            { // RIGHT  inner      outer
                    {-0.56248075F, 0.71166766F, 0.051300295F}, {-3.8454907F, -0.10851912F, -0.06918178F}
            }
    };
    protected static final byte L = 0, R = 1;
    protected static final byte IN = 0, OUT = 1;
    protected static final int MAX_TRAIL_LENGTH_STEPS = 8;
    protected static final int MAX_SUBSTEPS = 8;
    protected static final float US_OUTER_LEN = 0.73119F;
    protected Model wingModel;
    protected float alpha;
    protected Pony attachTo;
    protected HPRF[] trails;
    protected Bone[][] bones;
    protected int nTrailSteps;
    /**
     * World positions indexed [age][side][inner/outer], with age 0 newest; it has one slot more
     * than the step limit so segment i can always blend towards slot i + 1.
     */
    protected V3D[][][] ps;
    /**
     * Distance the pony moved in each recorded step, aged in the same way as ps.
     */
    protected double dists[];
    protected boolean alternativeWings;

    public MagicWings(Pony attachTo, float magicColor[]) {
        super(attachTo.pos.clone(), 256);
        this.attachTo = attachTo;
        bones = new Bone[2][2];
        // This armature gets the dedicated overlay model; any other armature gets a soft copy of
        // the pony's own wing model.
        if (attachTo.wingArmature.fname.equals("ponyWings.bvh")) {
            alternativeWings = false;
            wingModel = Model.getUnusedInstance("magicWings.obj", attachTo.wingArmature, null, true);
            wingModel.useMaterials = false;

            bones[L][IN] = attachTo.wingArmature.getBone("Wing3.L");
            bones[L][OUT] = attachTo.wingArmature.getBone("Wing0E.L");
            bones[R][IN] = attachTo.wingArmature.getBone("Wing3.R");
            bones[R][OUT] = attachTo.wingArmature.getBone("Wing0E.R");
        } else {
            alternativeWings = true;
            wingModel = attachTo.wingModel.softCopy(attachTo.wingArmature, null);
            // destroy clears isInUse and restores useMaterials for the model from either branch.
            wingModel.isInUse = true;
            wingModel.useMaterials = false;
            bones[L][IN] = attachTo.wingArmature.getBone("Bone0.L");
            bones[L][OUT] = attachTo.wingArmature.getBone("Wing0E.L");
            bones[R][IN] = attachTo.wingArmature.getBone("Bone0.R");
            bones[R][OUT] = attachTo.wingArmature.getBone("Wing0E.R");
        }
        color = magicColor;
        // This is only the starting value; step replaces it with the full wing extension.
        alpha = attachTo.wingExtend * 0.5F;
        tex = GFX.tex("alphaFade64");

        ps = new V3D[MAX_TRAIL_LENGTH_STEPS + 1][2][2];
        for (int i = 0; i < ps.length; i++) {
            for (int j = 0; j < 2; j++) {
                for (int k = 0; k < 2; k++) {
                    ps[i][j][k] = new V3D();
                }
            }
        }
        dists = new double[MAX_TRAIL_LENGTH_STEPS];

        nTrailSteps = 0;

        // Slot 0 is filled now so the first endStep has a real position to shift into slot 1.
        for (int j = 0; j < 2; j++) {
            for (int k = 0; k < 2; k++) {
                setP(0, j, k);
            }
        }

        trails = new HPRF[2];
        float v0[] = new float[3];
        for (int i = 0; i < trails.length; i++) {
            HPRF t = GFX.genHPRF(GL2.GL_DYNAMIC_DRAW, GL2.GL_STATIC_DRAW,
                                 GL2.GL_TRIANGLE_STRIP, false, true, true, false, false, false, false, "MagicWings Trail");

            // There are 128 vertices per trail. At most 8 steps × 8 substeps = 64 samples are
            // written, at two vertices each, so this fills the buffer exactly. The render limit of
            // 0 hides the trail until render writes data.
            for (int j = 0; j < 256 / 2; j++) {
                t.addIndex(j);
                t.addVertex(new VertexF(v0, null, color, null, null));
            }
            t.end();
            t.setRenderLimit(0);

            this.trails[i] = t;
        }
    }

    @Override
    public void beginStep() {
        super.beginStep();
    }

    @Override
    public void step() {
        super.step();
        this.alpha = this.attachTo.wingExtend;
    }

    @Override
    public void endStep() {
        super.endStep();
        this.wingModel.updateToArmature();
        if (this.alternativeWings) this.wingModel.extendAlongNormals(0.1F);

        // Both shifts run from oldest to newest so every slot is read before it is overwritten.
        for (int i = nTrailSteps - 1; i > 0; i--) {
            dists[i] = dists[i - 1];
        }
        dists[0] = this.attachTo.pos.distance(this.attachTo.lastPos);

        for (int i = nTrailSteps; i > 0; i--) {
            for (int j = 0; j < 2; j++) {
                for (int k = 0; k < 2; k++) {
                    this.ps[i][j][k].set(this.ps[i - 1][j][k]);
                }
            }
        }
        for (int j = 0; j < 2; j++) {
            for (int k = 0; k < 2; k++) {
                setP(0, j, k);
            }
        }
        // The count grows by one per step up to 8 and then stays, so the oldest entry drops out.
        if (this.nTrailSteps < MAX_TRAIL_LENGTH_STEPS) {
            this.nTrailSteps += 1;
        }
    }

    /**
     * Turns a bone's local point into a position by scaling it by the pony's scale and adding the
     * pony's position.
     */
    private void setP(int age, int lr, int inout) {
        this.ps[age][lr][inout].set(this.bones[lr][inout].getPositionFor(US_P[lr][inout]));
        this.ps[age][lr][inout].multiply(this.attachTo.scale);
        this.ps[age][lr][inout].add(this.attachTo.pos);
    }

    @Override
    public void destroy() {
        super.destroy();
        for (int i = 0; i < this.trails.length; i++) {
            this.trails[i].dispose(GFX.gl);
        }
        this.trails = null;
        this.wingModel.isInUse = false;
        this.wingModel.useMaterials = true;
    }

    @Override
    public void render() {
        GL2 gl = GFX.gl;
        gl.glPushMatrix();
        this.attachTo.loadModelTransform();
        gl.glDisable(GL2.GL_LIGHTING);
        BlendMode.ADD.set();
        // Overlay alpha is the colour alpha × wing extension × 0.5.
        gl.glColor4f(this.color[0], this.color[1], this.color[2], this.color[3] * this.alpha * 0.5F);
        if (!this.alternativeWings) this.tex.enable(0);
        this.wingModel.render();
        if (!this.alternativeWings) this.tex.disable();
        gl.glPopMatrix();
        // Culling is off so both faces of the trail strips are visible.
        gl.glDisable(GL2.GL_CULL_FACE);

        int trailSamples = 0;
        float vData[][] = new float[][]{
                this.trails[0].getVData(), this.trails[1].getVData()
        };
        // quant is the share of the newest segment that is sampled, and start is where f begins.
        // Later segments start at 0 and, apart from the oldest one, use the full range.
        float quant = Scene.interp;
        float start = 1.0F - quant;
        V3F tmp1 = new V3F();
        V3F tmp2 = new V3F();
        float[] c = color.clone();
        float ia = 0.0F;
        for (int i = 0; i < this.nTrailSteps; i++) {
            // faster movement in a step gives more interpolated samples, up to MAX_SUBSTEPS
            int substeps = Math.max(1, (int) (quant * Math.min(1.0 + (int) (this.dists[i] / 16.0D), MAX_SUBSTEPS)));
            for (int j = 0; j < substeps; j++) {
                float f = start + quant * j / substeps;
                // Alpha fades linearly with age plus the substep fraction. The 1e-9 keeps the
                // division finite when substeps is 1. ia ramps up from 0 so the newest samples
                // fade in.
                c[3] = this.alpha * ia * (1.0F - (i + j / (substeps - 1.0F + 1e-9F)) / this.nTrailSteps);
                for (int k = 0; k < 2; k++) {
                    // Each sample writes two vertices, inner then outer, and the strip joins them
                    // into quads.
                    int offset = trailSamples * 2 * this.trails[k].vertexStride;
                    tmp1.set(this.ps[i][k][IN].p);
                    tmp2.set(this.ps[i + 1][k][IN].p);
                    tmp1.makeAverage(tmp2, f);
                    tmp1.toFloat(vData[k], offset);
                    System.arraycopy(c, 0, vData[k], offset + this.trails[k].colorPointer, 4);

                    offset += this.trails[k].vertexStride;
                    tmp1.set(this.ps[i][k][OUT].p);
                    tmp2.set(this.ps[i + 1][k][OUT].p);
                    tmp1.makeAverage(tmp2, f);
                    tmp1.toFloat(vData[k], offset);
                    System.arraycopy(c, 0, vData[k], offset + this.trails[k].colorPointer, 4);
                }
                ia = Math.min(1.0F, ia + quant / substeps);
                trailSamples++;
            }
            // Only the oldest segment gets quant 1 - interp, which balances the partial newest
            // segment.
            if (i >= this.nTrailSteps - 2) {
                quant = 1.0F - Scene.interp;
            } else {
                quant = 1.0F;
            }
            start = 0.0F;
        }
        for (int i = 0; i < 2; i++) {
            // Only the written part is uploaded, and drawing is limited to two vertices per
            // sample.
            this.trails[i].requestVUpdate(0, 2 * trailSamples * this.trails[i].vertexStride);
            this.trails[i].setRenderLimit(2 * trailSamples);
            this.trails[i].render();
        }
        // These calls restore the blend, culling and lighting state changed above.
        BlendMode.NORMAL.set();
        gl.glEnable(GL2.GL_CULL_FACE);
        gl.glEnable(GL2.GL_LIGHTING);
    }
}
