// Stand-in for the app's backend (a server we can't have): live rooms, who is in them, admins,
// kicks, notices, seats ("mics") and the mic queue, room tags, room rankings and the tokens for
// the media channel.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoomApi {
    static final String[] ROOM_TAGS = {"聊天", "唱歌", "交友", "游戏", "情感", "电台"};

    private RoomApi() {
    }

    static void register(BackendServer s, Store st) {
        // {name, type, micSort}: the caller's room (one per user), made or re-set; the owner is in it.
        s.post("rooms", r -> {
            Store.User me = r.me();
            if (!SocialApi.opening(st, me)) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "not allowed to open a room");
            Integer type = r.intOrNull("type");
            if (type == null || type < 1) throw ApiError.bad("type is required");
            Store.Room room = st.ownRoom(me);
            if (room == null) room = st.newRoom(me);
            String name = r.str("name");
            room.name = name == null || name.isBlank() ? me.nickname + "的房间" : name.trim();
            room.type = type;
            Integer sort = r.intOrNull("micSort");
            room.micSort = sort == null ? 1 : sort;
            room.micQueue.clear();
            enter(st, room, me);
            st.layoutSeats(room);
            st.log.accept("room " + room.roomId + " opened by " + me.uid);
            return st.roomJson(room, me);
        });

        s.putC("rooms/myroom", r -> {
            Store.User me = r.me();
            Store.Room room = st.ownRoom(me);
            if (room == null) throw ApiError.notFound(ApiError.NO_ROOM, "you have no room");
            Integer id = r.intOrNull("roomId");
            if (id != null && id != 0 && id != room.roomId) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "not your room");
            String name = r.str("name");
            if (name != null) {
                if (name.isBlank()) throw ApiError.bad("name is empty");
                room.name = name.trim();
            }
            String contents = r.str("contents");
            if (contents != null) room.contents = contents;
            String notices = r.str("notices", "notice");
            if (notices != null) room.notices = notices;
            List<String> tags = r.strs("tags");
            if (tags != null) room.tags = tags;
            Integer sort = r.intOrNull("micSort");
            if (sort != null) room.micSort = sort;
            return null;
        });

        // Rooms whose status matches (1 = live), of the type(s) asked, busiest first.
        s.get("hotrooms", r -> roomList(st, r, null));
        s.get("rooms/followsRooms", r -> {
            Store.User who = r.qIntOrNull("uid") == null ? r.me() : st.user(r.qIntOrNull("uid"));
            return roomList(st, r, who);
        });

        s.get("rooms/currentJoinRoom", r -> {
            Store.User me = r.me();
            int uid = r.qIntOrNull("uid") == null ? me.uid : r.qIntOrNull("uid");
            Integer id = st.inRoom.get(uid);
            return id == null ? new LinkedHashMap<>() : st.roomJson(st.room(id), me);
        });

        s.get("rooms/{roomId}", r -> st.roomJson(st.room(r.pInt("roomId")), r.me()));

        s.postC("rooms/enter", r -> {
            Store.User me = r.me();
            Store.Room room = st.room(r.intReq("roomId"));
            if (room.kicked.contains(me.uid)) throw ApiError.forbidden(ApiError.KICKED, "you were removed from this room");
            if (room.owner != me.uid && room.status != 1) throw ApiError.of(ApiError.NO_ROOM, "room " + room.roomId + " is not live");
            enter(st, room, me);
            return null;
        });

        s.postC("rooms/exit", r -> {
            Store.User me = r.me();
            Integer id = r.intOrNull("roomId");
            Integer at = st.inRoom.get(me.uid);
            if (at == null || (id != null && !id.equals(at))) throw ApiError.of(ApiError.NOT_IN_ROOM, "not in that room");
            st.leaveRoom(me);
            return null;
        });

        // Who is in the room, the latest comer first.
        s.get("rooms/{roomId}/users", r -> {
            Store.User me = r.me();
            Store.Room room = st.room(r.pInt("roomId"));
            List<Store.User> list = new ArrayList<>();
            for (int uid : room.online.keySet()) list.add(0, st.user(uid));
            return Store.page(list, r, u -> st.userJson(u, me));
        });

        s.get("rooms/{roomId}/admins", r -> {
            Store.User me = r.me();
            Store.Room room = st.room(r.pInt("roomId"));
            List<Store.User> list = new ArrayList<>();
            for (int uid : room.admins) list.add(st.user(uid));
            return Store.page(list, r, u -> st.userJson(u, me));
        });

        // {uids:[...]} (or uid): out of the room and kept out. Owner, or admin for plain users.
        s.postC("rooms/{roomId}/users/kick", r -> {
            Store.User me = r.me();
            Store.Room room = st.room(r.pInt("roomId"));
            boolean owner = room.owner == me.uid;
            if (!owner && !room.admins.contains(me.uid)) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "only the owner or an admin may kick");
            List<Integer> uids = r.ints("uids", "uid");
            if (uids.isEmpty()) throw ApiError.bad("uids is required");
            for (int uid : uids) {
                Store.User u = st.user(uid);
                if (uid == room.owner || uid == me.uid) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "can't kick " + uid);
                if (!owner && room.admins.contains(uid)) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "only the owner may kick an admin");
                if (Integer.valueOf(room.roomId).equals(st.inRoom.get(uid))) st.leaveRoom(u);
                room.kicked.add(uid);
                room.admins.remove(uid);
                st.log.accept("user " + uid + " kicked from room " + room.roomId + " by " + me.uid);
            }
            return null;
        });

        // {uids, roleId}: 1 makes admins, anything else plain users. Owner only.
        s.postC("rooms/{roomId}/setrole", r -> {
            Store.User me = r.me();
            Store.Room room = st.room(r.pInt("roomId"));
            if (room.owner != me.uid) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "only the owner sets roles");
            int role = r.intReq("roleId");
            List<Integer> uids = r.ints("uids", "uid");
            if (uids.isEmpty()) throw ApiError.bad("uids is required");
            for (int uid : uids) {
                st.user(uid);
                if (uid == room.owner) throw ApiError.bad("the owner has no role to set");
                if (role == 1) room.admins.add(uid);
                else room.admins.remove(uid);
            }
            return null;
        });

        s.putC("rooms/{roomId}/notices", r -> {
            Store.User me = r.me();
            Store.Room room = st.room(r.pInt("roomId"));
            if (room.owner != me.uid && !room.admins.contains(me.uid)) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "only the owner or an admin");
            String text = r.str("notices", "notice", "contents");
            if (text == null) throw ApiError.bad("notices is required");
            room.notices = text;
            return null;
        });

        s.get("rooms/{roomId}/roommics", r -> {
            Store.User me = r.me();
            Store.Room room = st.room(r.pInt("roomId"));
            return Store.page(room.seats, r, x -> st.seatJson(x, me));
        });

        // The mic queue of the room, first come first.
        s.post("roommics/getMicList", r -> {
            Store.User me = r.me();
            Store.Room room = st.room(r.intReq("roomId"));
            List<Map<String, Object>> out = new ArrayList<>();
            int i = 0;
            for (int uid : room.micQueue) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("roomId", room.roomId);
                m.put("index", i++);
                m.put("uid", uid);
                m.put("user", st.userJson(st.user(uid), me));
                out.add(m);
            }
            return out;
        });

        s.postC("roommics/joinMicList", r -> {
            Store.User me = r.me();
            Store.Room room = inRoom(st, r, me);
            if (st.seatOf(room, me.uid) != null) throw ApiError.of(ApiError.SEAT_UNAVAILABLE, "already on a seat");
            if (!room.micQueue.contains(me.uid)) room.micQueue.add(me.uid);
            return null;
        });

        s.postC("roommics/cancelMicList", r -> {
            Store.User me = r.me();
            Store.Room room = st.room(r.intReq("roomId"));
            room.micQueue.remove((Integer) me.uid);
            return null;
        });

        // {roomId, uid, status}: 1 seats the queued user, 0 drops them from the queue.
        s.postC("roommics/managerMicList", r -> {
            Store.User me = r.me();
            Store.Room room = st.room(r.intReq("roomId"));
            manager(room, me);
            int uid = r.intReq("uid");
            if (!room.micQueue.contains(uid)) throw ApiError.notFound(ApiError.NOT_IN_ROOM, "user " + uid + " is not queued");
            room.micQueue.remove((Integer) uid);
            if (r.intReq("status") == 1) seat(st, room, st.user(uid), null);
            return null;
        });

        // {roomId, rmicId?, uid?}: takes a seat (a free open guest seat when none is named).
        s.post("roommics/upmic", r -> {
            Store.User me = r.me();
            Store.Room room = inRoom(st, r, me);
            Integer uid = r.intOrNull("uid");
            Store.User who = me;
            if (uid != null && uid != 0 && uid != me.uid) {
                manager(room, me);
                who = st.user(uid);
                if (!room.online.containsKey(who.uid)) throw ApiError.of(ApiError.NOT_IN_ROOM, "user " + uid + " is not in the room");
            } else if (room.micSort == 2 && room.owner != me.uid && !room.admins.contains(me.uid)) {
                throw ApiError.forbidden(ApiError.NOT_ALLOWED, "this room seats from its mic queue");
            }
            Integer seatId = r.intOrNull("rmicId", "micId");
            Store.Seat seat = seat(st, room, who, seatId);
            return st.seatJson(seat, me);
        });

        // {status?, mute?, uid?}: status 0 empties the seat; mute 1/0 mutes it; uid seats a user.
        s.postC("roommics/{micId}/updatemic", r -> {
            Store.User me = r.me();
            Store.Seat seat = seatById(st, r.pInt("micId"));
            Store.Room room = st.room(seat.roomId);
            boolean manager = room.owner == me.uid || room.admins.contains(me.uid);
            if (!manager && seat.uid != me.uid) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "not your seat");
            Integer mute = r.intOrNull("mute", "muteState");
            if (mute != null) seat.muted = mute != 0;
            Integer status = r.intOrNull("status");
            if (status != null && status == 0) seat.uid = 0;
            Integer uid = r.intOrNull("uid");
            if (uid != null && uid != 0 && uid != seat.uid) {
                if (!manager) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "only the owner or an admin");
                seat(st, room, st.user(uid), seat.rmicId);
            }
            return null;
        });

        // {status}: 1 opens the seat, 0 closes it (and empties it). Owner or admin.
        s.postC("roommics/{micId}/openorclose", r -> {
            Store.User me = r.me();
            Store.Seat seat = seatById(st, r.pInt("micId"));
            Store.Room room = st.room(seat.roomId);
            manager(room, me);
            if (seat.index == 0) throw ApiError.bad("the host seat can't be closed");
            seat.open = r.intReq("status") == 1;
            if (!seat.open) seat.uid = 0;
            return null;
        });

        s.route("GET", "roomtags", BackendServer.PUBLIC, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            int id = 1;
            for (String t : ROOM_TAGS) {
                int n = 0;
                for (Store.Room room : st.rooms.values()) if (room.tags.contains(t)) n++;
                list.add(SocialApi.tag(id++, t, n));
            }
            return Store.page(list, r, x -> x);
        });

        // Rooms by gift coins received in them in the period.
        s.get("ranklists/roomcharm", r -> {
            Store.User me = r.me();
            long since = st.periodStart(r.q("ofType"));
            List<Store.Room> list = new ArrayList<>();
            for (Store.Room room : st.rooms.values()) if (st.roomIncome(room, since) > 0) list.add(room);
            list.sort((a, b) -> Long.compare(st.roomIncome(b, since), st.roomIncome(a, since)));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Room room : list) {
                Map<String, Object> m = st.userJson(st.user(room.owner), me);
                m.put("roomId", room.roomId);
                m.put("name", room.name);
                m.put("roomName", room.name);
                m.put("cost", String.valueOf(st.roomIncome(room, since)));
                m.put("rank", rows.size() + 1);
                rows.add(m);
            }
            return Store.page(rows, r, x -> x);
        });

        // {roomId}: a media token, for a room the caller is in or a call room of the caller.
        s.post("agora-tokens", r -> {
            Store.User me = r.me();
            int roomId = r.intReq("roomId");
            Store.Call c = st.activeCall(me.uid);
            boolean inCall = c != null && c.roomId == roomId;
            if (!inCall && !Integer.valueOf(roomId).equals(st.inRoom.get(me.uid))) {
                throw ApiError.of(ApiError.NOT_IN_ROOM, "not in room " + roomId);
            }
            long expires = st.now() / 1000 + 24 * 3600;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("token", "rtc." + roomId + "." + me.uid + "." + expires + "." + st.sign("rtc:" + roomId + ":" + me.uid + ":" + expires));
            m.put("roomId", roomId);
            m.put("channel", String.valueOf(roomId));
            m.put("uid", me.uid);
            m.put("expireTime", expires);
            return m;
        });
    }

    private static void enter(Store st, Store.Room room, Store.User u) {
        Integer at = st.inRoom.get(u.uid);
        if (at != null && at != room.roomId) st.leaveRoom(u);
        room.online.remove(u.uid);
        room.online.put(u.uid, st.now());
        st.inRoom.put(u.uid, room.roomId);
        if (room.owner == u.uid) {
            room.status = 1;
            if (!room.seats.isEmpty()) room.seats.get(0).uid = u.uid;
        }
        st.log.accept("user " + u.uid + " entered room " + room.roomId);
    }

    private static Store.Room inRoom(Store st, Req r, Store.User me) {
        Store.Room room = st.room(r.intReq("roomId"));
        if (!room.online.containsKey(me.uid)) throw ApiError.of(ApiError.NOT_IN_ROOM, "not in room " + room.roomId);
        return room;
    }

    private static void manager(Store.Room room, Store.User me) {
        if (room.owner != me.uid && !room.admins.contains(me.uid)) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "only the owner or an admin");
    }

    private static Store.Seat seatById(Store st, int id) {
        Store.Seat seat = st.seats.get(id);
        if (seat == null) throw ApiError.notFound(ApiError.SEAT_UNAVAILABLE, "no seat " + id);
        return seat;
    }

    /** Puts a user on a seat (the first free open guest seat when none is named), off any other. */
    private static Store.Seat seat(Store st, Store.Room room, Store.User u, Integer seatId) {
        Store.Seat target = null;
        if (seatId != null && seatId != 0) {
            target = seatById(st, seatId);
            if (target.roomId != room.roomId) throw ApiError.bad("seat " + seatId + " is in another room");
            if (target.index == 0 && u.uid != room.owner) throw ApiError.of(ApiError.SEAT_UNAVAILABLE, "the host seat is the owner's");
            if (!target.open) throw ApiError.of(ApiError.SEAT_UNAVAILABLE, "seat " + seatId + " is closed");
            if (target.uid != 0 && target.uid != u.uid) throw ApiError.of(ApiError.SEAT_UNAVAILABLE, "seat " + seatId + " is taken");
        } else {
            for (Store.Seat x : room.seats) {
                if (x.index > 0 && x.open && (x.uid == 0 || x.uid == u.uid)) {
                    target = x;
                    break;
                }
            }
            if (target == null) throw ApiError.of(ApiError.SEAT_UNAVAILABLE, "no free seat");
        }
        Store.Seat old = st.seatOf(room, u.uid);
        if (old != null && old != target) old.uid = 0;
        target.uid = u.uid;
        room.micQueue.remove((Integer) u.uid);
        return target;
    }

    private static Object roomList(Store st, Req r, Store.User follower) {
        Store.User me = r.me();
        Integer type = r.qIntOrNull("type");
        List<Integer> types = r.qInts("types");
        Integer status = r.qIntOrNull("status");
        List<Store.Room> list = new ArrayList<>();
        for (Store.Room room : st.rooms.values()) {
            if (type != null && room.type != type) continue;
            if (!types.isEmpty() && !types.contains(room.type)) continue;
            if (status != null && room.status != status) continue;
            if (follower != null && !follower.follows.contains(room.owner)) continue;
            list.add(room);
        }
        list.sort((a, b) -> a.online.size() != b.online.size() ? b.online.size() - a.online.size() : Long.compare(b.created, a.created));
        return Store.page(list, r, room -> st.roomJson(room, me));
    }
}
