// Stands in for CityPicker's JDCityConfig (com.lljjcoder; the library is not served): how many
// levels the picker asks for.
package com.lljjcoder.style.cityjd;

public class JDCityConfig {

    /**
     * Only PRO_CITY exists here; the real enum also offers a level down to district.
     */
    public enum ShowType {
        /** Province, then city. */
        PRO_CITY
    }

    private final ShowType showType;

    private JDCityConfig(Builder builder) {
        this.showType = builder.showType;
    }

    public ShowType getShowType() {
        return showType;
    }

    public static class Builder {
        private ShowType showType = ShowType.PRO_CITY;

        public Builder setJDCityShowType(ShowType showType) {
            this.showType = showType;
            return this;
        }

        public JDCityConfig build() {
            return new JDCityConfig(this);
        }
    }
}
