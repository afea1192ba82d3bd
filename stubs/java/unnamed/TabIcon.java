/*
 * Stand-in for the vertical tab layout's tab icons (outside code): a selected and a normal drawable.
 */
package unnamed;

public class TabIcon {

    public static class IconSpec {
        final int selected;
        final int normal;

        IconSpec(int selected, int normal) {
            this.selected = selected;
            this.normal = normal;
        }

        public static class Builder {
            private int selected;
            private int normal;

            public Builder setIcon(int selected, int normal) {
                this.selected = selected;
                this.normal = normal;
                return this;
            }

            public IconSpec build() {
                return new IconSpec(selected, normal);
            }
        }
    }
}
