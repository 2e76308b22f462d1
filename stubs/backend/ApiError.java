// Stand-in for the app's backend (a server we can't have): a business failure, answered as
// {"code":N,"msg":...}; HTTP 200 for Observable calls, the given non-2xx status for Completable ones.
package backend;

final class ApiError extends RuntimeException {
    static final int BAD_PARAMS = 1001;
    static final int WRONG_CODE = 1002;
    static final int WRONG_PASSWORD = 1003;
    static final int CHANNEL_UNAVAILABLE = 1004;
    static final int BAD_REFRESH_TOKEN = 1005;
    static final int MOBILE_TAKEN = 1006;
    static final int NO_USER = 2001;
    static final int NOT_ALLOWED = 2002;
    static final int BLOCKED = 2003;
    static final int SELF = 2004;
    static final int NO_WECHAT = 2006;
    static final int ALREADY_BOUND = 2007;
    static final int NO_RECHARGE_ITEM = 3001;
    static final int NO_ORDER = 3002;
    static final int PAYMENT_UNVERIFIED = 3003;
    static final int NOT_ENOUGH_COINS = 3004;
    static final int NO_GIFT = 3005;
    static final int NO_ROOM = 4001;
    static final int NOT_IN_ROOM = 4002;
    static final int KICKED = 4003;
    static final int SEAT_UNAVAILABLE = 4004;
    static final int NO_CALL = 5001;
    static final int CALLEE_CLOSED = 5002;
    static final int BUSY = 5003;
    static final int NO_EXHIBIT = 6001;
    static final int NO_UPLOAD = 7001;
    static final int NO_CARD = 8001;

    final int code;
    final int http;

    ApiError(int code, String msg, int http) {
        super(msg);
        this.code = code;
        this.http = http;
    }

    static ApiError bad(String msg) {
        return new ApiError(BAD_PARAMS, msg, 400);
    }

    static ApiError of(int code, String msg) {
        return new ApiError(code, msg, 400);
    }

    static ApiError notFound(int code, String msg) {
        return new ApiError(code, msg, 404);
    }

    static ApiError forbidden(int code, String msg) {
        return new ApiError(code, msg, 403);
    }

    static ApiError coins() {
        return new ApiError(NOT_ENOUGH_COINS, "not enough coins", 400);
    }
}
