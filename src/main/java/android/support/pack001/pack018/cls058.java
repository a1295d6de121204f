package android.support.pack001.pack018;

/**
 * Host of cls060: keeps the state that meth003 sets.
 */
class cls058 {
    int meth001;

    void meth003(int state) {
        this.meth001 = state;
    }
}
