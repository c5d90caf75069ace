/*
 * Each setter of these request options either updates this object or, when flag v is on, repeats
 * the same call on clone() and returns that clone, leaving this one unchanged. A value set
 * directly also sets a bit in the mask a: 2 for b, 4 for c_3, 8 for d, 0x100 for i, 0x200 for the
 * k and j pair, 0x400 for l and 0x1000 for s. The merge a(other) reads those bits on other to
 * decide which fields to copy. e() turns v on and must not follow a lone d(). The setters that
 * take an option key go through a(option, value).
 */
package app.glide;

import c.c.a.d.b.p;
import c.c.a.d.d.a.h_2;
import c.c.a.d.d.a.j_2;
import c.c.a.d.d.a.l_2;
import c.c.a.d.g_2;
import c.c.a.d.k_2;
import c.c.a.d.n;
import c.c.a.j.i_2;

/**
 * Request options used by {@link GlideRequestBuilder}. Once auto-cloning is on,
 * every setter works on a clone instead of this object.
 */
public final class GlideRequestOptions extends c.c.a.h.e_2 implements Cloneable {

    @Override
    public final GlideRequestOptions a(p diskCacheStrategy) {
        c.c.a.h.e_2 result;
        // With v set, the call is made on a clone and the clone's result is returned, so this
        // object is left unchanged.
        if (v) {
            result = clone().a(diskCacheStrategy);
        } else {
            i_2.a(diskCacheStrategy);
            this.c_3 = diskCacheStrategy;
            // Bit 4 marks c_3 as set; the merge copies c_3 only when the other object has this
            // bit.
            a |= 4;
            g();
            result = this;
        }
        return (GlideRequestOptions) result;
    }

    @Override
    public c.c.a.h.e_2 a() {
        return (GlideRequestOptions) a(j_2.b, new c.c.a.d.d.a.g_2());
    }

    @Override
    public c.c.a.h.e_2 b() {
        return (GlideRequestOptions) b(j_2.a, new c.c.a.d.d.a.p());
    }

    @Override
    public c.c.a.h.e_2 c() {
        return (GlideRequestOptions) b(j_2.c_3, new h_2());
    }

    @Override
    public c.c.a.h.e_2 clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public c.c.a.h.e_2 d() {
        // Sets only t. v stays as it was, so a later e() on this object throws.
        t = true;
        return this;
    }

    @Override
    public c.c.a.h.e_2 e() {
        // Throws only when d() ran without e(). After e(), v is true, so a second e() passes the
        // check.
        if (t && !v) {
            throw new IllegalStateException("You cannot auto lock an already locked options object, try clone() first");
        }
        // v is set before d() is called, so the object comes out with both t and v true.
        v = true;
        return (GlideRequestOptions) d();
    }

    @Override
    public c.c.a.h.e_2 a(float sizeMultiplier) {
        c.c.a.h.e_2 result;
        if (v) {
            result = clone().a(sizeMultiplier);
        } else {
            // The check runs only on the direct path. With v set, the clone's own call performs
            // it.
            if (sizeMultiplier < 0.0F || sizeMultiplier > 1.0F) {
                throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
            }
            // b holds the multiplier and bit 2 records it. For example a(0.5F) sets b to 0.5 and a
            // to a | 2.
            b = sizeMultiplier;
            a |= 2;
            g();
            result = this;
        }
        return (GlideRequestOptions) result;
    }

    @Override
    public c.c.a.h.e_2 a(boolean flag) {
        c.c.a.h.e_2 result;
        if (v) {
            result = clone().a(flag);
        } else {
            this.z = flag;
            // 0x100000 is 1048576, the same bit the merge tests before it copies z.
            a |= 0x100000;
            g();
            result = this;
        }
        return (GlideRequestOptions) result;
    }

    @Override
    public c.c.a.h.e_2 b(boolean flag) {
        c.c.a.h.e_2 result;
        if (v) {
            result = clone().b(flag);
        } else {
            // i stores the inverse of the argument, so b(true) leaves i false and b(false) leaves
            // it true.
            i = !flag;
            a |= 0x100;
            g();
            result = this;
        }
        return (GlideRequestOptions) result;
    }

    @Override
    public c.c.a.h.e_2 b(int width, int height) {
        c.c.a.h.e_2 result;
        if (v) {
            result = clone().b(width, height);
        } else {
            // Width goes into k and height into j. Both share bit 0x200 (512), so the merge always
            // copies them as a pair.
            k = width;
            j = height;
            a |= 0x200;
            g();
            result = this;
        }
        return (GlideRequestOptions) result;
    }

    @Override
    public c.c.a.h.e_2 a(c.c.a.j_2 priority) {
        c.c.a.h.e_2 result;
        if (v) {
            result = clone().a(priority);
        } else {
            i_2.a(priority);
            this.d = priority;
            a |= 8;
            g();
            result = this;
        }
        return (GlideRequestOptions) result;
    }

    @Override
    public c.c.a.h.e_2 a(g_2 format) {
        c.c.a.h.e_2 result;
        if (v) {
            result = clone().a(format);
        } else {
            i_2.a(format);
            this.l = format;
            // 0x400 is 1024, the bit the merge checks for l.
            a |= 0x400;
            g();
            result = this;
        }
        return (GlideRequestOptions) result;
    }

    @Override
    public final GlideRequestOptions a(c.c.a.h.e_2 other) {
        c.c.a.h.e_2 result;
        if (v) {
            result = clone().a(other);
        } else {
            // Each test copies one field only when its bit is set in other.a, so other's unset
            // fields never overwrite values held here.
            if (c.c.a.h.e_2.a(other.a, 2)) {
                b = other.b;
            }
            if (c.c.a.h.e_2.a(other.a, 262144)) {
                w = other.w;
            }
            if (c.c.a.h.e_2.a(other.a, 1048576)) {
                z = other.z;
            }
            if (c.c.a.h.e_2.a(other.a, 4)) {
                c_3 = other.c_3;
            }
            if (c.c.a.h.e_2.a(other.a, 8)) {
                d = other.d;
            }
            if (c.c.a.h.e_2.a(other.a, 16)) {
                e = other.e;
            }
            if (c.c.a.h.e_2.a(other.a, 32)) {
                f = other.f;
            }
            if (c.c.a.h.e_2.a(other.a, 64)) {
                g = other.g;
            }
            if (c.c.a.h.e_2.a(other.a, 128)) {
                h = other.h;
            }
            if (c.c.a.h.e_2.a(other.a, 256)) {
                i = other.i;
            }
            if (c.c.a.h.e_2.a(other.a, 512)) {
                // Both size fields are taken together under bit 512, keeping width and height from
                // the same object.
                k = other.k;
                j = other.j;
            }
            if (c.c.a.h.e_2.a(other.a, 1024)) {
                l = other.l;
            }
            if (c.c.a.h.e_2.a(other.a, 4096)) {
                s = other.s;
            }
            if (c.c.a.h.e_2.a(other.a, 8192)) {
                o = other.o;
            }
            if (c.c.a.h.e_2.a(other.a, 16384)) {
                p_2 = other.p_2;
            }
            if (c.c.a.h.e_2.a(other.a, 32768)) {
                u = other.u;
            }
            if (c.c.a.h.e_2.a(other.a, 65536)) {
                n = other.n;
            }
            if (c.c.a.h.e_2.a(other.a, 131072)) {
                m = other.m;
            }
            if (c.c.a.h.e_2.a(other.a, 2048)) {
                // putAll adds other's entries to r and keeps any keys r already had that other
                // lacks, with other's value winning on a shared key.
                r.putAll(other.r);
                y = other.y;
            }
            if (c.c.a.h.e_2.a(other.a, 524288)) {
                x = other.x;
            }
            // When n is false after the copies above, r is emptied, bits 0x800 (2048) and 0x20000
            // (131072) are cleared, m is set false and y true. This step runs before other's bits
            // are added to a.
            if (!n) {
                r.clear();
                a &= ~0x800;
                m = false;
                a &= ~0x20000;
                y = true;
            }
            // Adds every bit of other to this mask, so the fields copied above stay marked as set
            // here.
            a |= other.a;
            k_2 options = this.q;
            k_2 otherOptions = other.q;
            // q's inner a is updated from other.q's inner a as the last step of the merge.
            options.a.a(otherOptions.a);
            g();
            result = this;
        }
        return (GlideRequestOptions) result;
    }

    @Override
    public c.c.a.h.e_2 a(c.c.a.d.j_2 option, Object value) {
        c.c.a.h.e_2 result;
        if (v) {
            result = clone().a(option, value);
        } else {
            i_2.a(option);
            i_2.a(value);
            // An option key with its value is stored in q. No bit in a is set for it, so the merge
            // carries it over through q and not through the bit tests.
            q.a(option, value);
            g();
            result = this;
        }
        return (GlideRequestOptions) result;
    }

    @Override
    public c.c.a.h.e_2 a(Class resourceClass) {
        c.c.a.h.e_2 result;
        if (v) {
            result = clone().a(resourceClass);
        } else {
            i_2.a(resourceClass);
            this.s = resourceClass;
            a |= 0x1000;
            g();
            result = this;
        }
        return (GlideRequestOptions) result;
    }

    /**
     * Sets the same value on both format options.
     */
    public final GlideRequestOptions format(c.c.a.d.b_2 value) {
        i_2.a(value);
        // The second call is made on the object the first one returned and not on this. When the
        // first call produced a clone, both values end up on that one result.
        return (GlideRequestOptions) a(l_2.a, value).a(c.c.a.d.d.e.i_2.a, value);
    }

    @Override
    public c.c.a.h.e_2 a(j_2 strategy) {
        // The given value is stored under key j_2.f through a(option, value), so the
        // clone-or-update rule of that method applies.
        c.c.a.d.j_2 option = j_2.f;
        i_2.a(strategy);
        return (GlideRequestOptions) a(option, strategy);
    }

    @Override
    public c.c.a.h.e_2 a(n transformation) {
        // Passes the transformation on together with the flag true.
        return (GlideRequestOptions) a(transformation, true);
    }

}
