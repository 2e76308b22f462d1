package bric.blueberry.live.api.converter;

import d.d.b.l_2;

public class ResponseEnvelope {

    /**
     * -256 matches the code convert uses for its own failures.
     */
    @d.d.b.y.c_2("code")
    public int code = -256;

    @d.d.b.y.c_2("data")
    public l_2 data;

}
