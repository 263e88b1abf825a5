// Stand-in for CountdownView (not served here): display settings changed at run time.
package cn.iwgang.countdownview;

/**
 * Holds only the time text color, unlike the library's config with its many display settings.
 */
public class DynamicConfig {
    private final Integer timeTextColor;

    private DynamicConfig(Builder builder) {
        timeTextColor = builder.timeTextColor;
    }

    public Integer getTimeTextColor() {
        return timeTextColor;
    }

    public static class Builder {
        private Integer timeTextColor;

        public Builder setTimeTextColor(int color) {
            timeTextColor = color;
            return this;
        }

        public DynamicConfig build() {
            return new DynamicConfig(this);
        }
    }
}
