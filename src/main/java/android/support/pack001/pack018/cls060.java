package android.support.pack001.pack018;

/**
 * Holds its host so it can be posted for later; running it only calls meth003(0) on that host.
 */
class cls060 implements Runnable {
    final cls058 meth001;

    cls060(cls058 host) {
        this.meth001 = host;
    }

    @Override
    public void run() {
        this.meth001.meth003(0);
    }
}
