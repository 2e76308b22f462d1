/*
 * Turns a layout resource id and an inflated view into the generated binding object for that
 * layout, and answers two reverse lookups: a view tag to a layout resource id, and a binding
 * property id to its name. getDataBinder maps the resource id through layoutIds to a local number
 * from 1 to 117 and requires the view to carry a tag. It then picks bindGroup1, bindGroup2 or
 * bindGroup3 by that number in blocks of 50, which builds the binding only if the tag equals the
 * one string expected for that layout. Unknown ids give null or 0 rather than an error, and all
 * tables are static and filled once.
 */
package bric.blueberry.app;

import android.support.rastermill.DataBinderMapperImpl;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.binding.AvatarCheckBinding;
import bric.blueberry.app.binding.BeautyOptsBindingImpl;
import bric.blueberry.app.binding.BottomEmNormalBindingImpl;
import bric.blueberry.app.binding.CallRecordBindingImpl;
import bric.blueberry.app.binding.CaptionBinding;
import bric.blueberry.app.binding.CardNotifyBindingImpl;
import bric.blueberry.app.binding.CheckedTextBinding;
import bric.blueberry.app.binding.ChatRoomBinding;
import bric.blueberry.app.binding.ChatRoomBindingImpl;
import bric.blueberry.app.binding.ChatRoomBindingImpl2;
import bric.blueberry.app.binding.ClickableItemsBinding;
import bric.blueberry.app.binding.CommitListBinding;
import bric.blueberry.app.binding.DearGuideBinding;
import bric.blueberry.app.binding.DialogBinding;
import bric.blueberry.app.binding.ExhibitAddBindingImpl;
import bric.blueberry.app.binding.ExhibitGalleryBindingImpl;
import bric.blueberry.app.binding.ExhibitItemBindingImpl;
import bric.blueberry.app.binding.ExhibitPanelBinding;
import bric.blueberry.app.binding.ExhibitPriceBindingImpl;
import bric.blueberry.app.binding.FriendsPageBinding;
import bric.blueberry.app.binding.GiftAnimBinding;
import bric.blueberry.app.binding.HomeBindingImpl;
import bric.blueberry.app.binding.HomeTabsBinding;
import bric.blueberry.app.binding.ImageOnlyBinding;
import bric.blueberry.app.binding.IconItemBinding;
import bric.blueberry.app.binding.IncVerticalPropBindingImpl;
import bric.blueberry.app.binding.ItemActionBinding;
import bric.blueberry.app.binding.ItemEmPayMethodBindingImpl;
import bric.blueberry.app.binding.ItemExhibitBindingImpl;
import bric.blueberry.app.binding.ItemExhibitVideoBindingImpl;
import bric.blueberry.app.binding.ItemGridCallBindingImpl;
import bric.blueberry.app.binding.ItemMicQueueBindingImpl;
import bric.blueberry.app.binding.ItemPrepubExhibitBindingImpl;
import bric.blueberry.app.binding.ItemVInfoMediaPicBindingImpl;
import bric.blueberry.app.binding.LabelsBinding;
import bric.blueberry.app.binding.LayoutBottomEmWalletBindingImpl;
import bric.blueberry.app.binding.LayoutCreatingRoomOptBindingImpl;
import bric.blueberry.app.binding.LayoutImgShowBindingImpl;
import bric.blueberry.app.binding.LayoutPermAlert1BindingImpl;
import bric.blueberry.app.binding.LayoutPromoGetBinding;
import bric.blueberry.app.binding.LayoutUserDetailBinding;
import bric.blueberry.app.binding.LimitPanelBinding;
import bric.blueberry.app.binding.ListBinding;
import bric.blueberry.app.binding.ListContainerBinding;
import bric.blueberry.app.binding.ListDialogBinding;
import bric.blueberry.app.binding.ListItemBinding;
import bric.blueberry.app.binding.ListPageBinding;
import bric.blueberry.app.binding.ListPageBinding2;
import bric.blueberry.app.binding.LiveInfoBinding;
import bric.blueberry.app.binding.LiveRoomBinding;
import bric.blueberry.app.binding.LiveRoomItemBinding;
import bric.blueberry.app.binding.LiveRoomItemBindingImpl;
import bric.blueberry.app.binding.LiveToolbarBindingImpl;
import bric.blueberry.app.binding.LoginBinding;
import bric.blueberry.app.binding.LoginBinding2;
import bric.blueberry.app.binding.MainActivityBindingImpl;
import bric.blueberry.app.binding.MainPagerBinding;
import bric.blueberry.app.binding.MainPagerBinding2;
import bric.blueberry.app.binding.MediaProfileBinding;
import bric.blueberry.app.binding.MessageDialogBindingImpl;
import bric.blueberry.app.binding.MyIncomeBindingImpl;
import bric.blueberry.app.binding.NextButtonBinding;
import bric.blueberry.app.binding.PayTipBinding;
import bric.blueberry.app.binding.PermItemBindingImpl;
import bric.blueberry.app.binding.PlayerBinding;
import bric.blueberry.app.binding.PlayerPanelBinding;
import bric.blueberry.app.binding.PricePanelBinding;
import bric.blueberry.app.binding.PricePanelBinding2;
import bric.blueberry.app.binding.PriceConfirmBinding;
import bric.blueberry.app.binding.ProfileEditBinding;
import bric.blueberry.app.binding.RealNameAuthBinding;
import bric.blueberry.app.binding.RecyclerPageBinding;
import bric.blueberry.app.binding.RechargeBinding;
import bric.blueberry.app.binding.RefreshListBinding;
import bric.blueberry.app.binding.RefreshListBindingImpl;
import bric.blueberry.app.binding.RefreshListBindingImpl2;
import bric.blueberry.app.binding.RefresherListBinding;
import bric.blueberry.app.binding.RemainPanelBinding;
import bric.blueberry.app.binding.RoomOrderBinding;
import bric.blueberry.app.binding.SearchBarBinding;
import bric.blueberry.app.binding.SearchListBinding;
import bric.blueberry.app.binding.SettingItemBindingImpl;
import bric.blueberry.app.binding.ShareDialogBinding;
import bric.blueberry.app.binding.SharePanelBinding;
import bric.blueberry.app.binding.SimpleRoomsImplBinding;
import bric.blueberry.app.binding.SpeakerItemBinding;
import bric.blueberry.app.binding.SplashOverlayBindingImpl;
import bric.blueberry.app.binding.StatsItemBinding;
import bric.blueberry.app.binding.SwipeListBinding;
import bric.blueberry.app.binding.TabPagerBinding2;
import bric.blueberry.app.binding.TagItemBinding;
import bric.blueberry.app.binding.TagListBinding;
import bric.blueberry.app.binding.TalkListBinding;
import bric.blueberry.app.binding.TalkListBindingImpl;
import bric.blueberry.app.binding.TextInfoBinding;
import bric.blueberry.app.binding.TitledRefreshListBinding;
import bric.blueberry.app.binding.UnlockDialogBinding;
import bric.blueberry.app.binding.UserBadgeBinding;
import bric.blueberry.app.binding.UserCardBinding;
import bric.blueberry.app.binding.UserCardBinding2;
import bric.blueberry.app.binding.UserCardBinding3;
import bric.blueberry.app.binding.UserCardBindingImpl;
import bric.blueberry.app.binding.UserCompleteBinding;
import bric.blueberry.app.binding.UserEditBinding;
import bric.blueberry.app.binding.UserHoneyBinding;
import bric.blueberry.app.binding.UserIdBinding;
import bric.blueberry.app.binding.UserIdItemBinding;
import bric.blueberry.app.binding.UserInfoBinding;
import bric.blueberry.app.binding.UserItemBindingImpl;
import bric.blueberry.app.binding.UserLiteItemBindingImpl;
import bric.blueberry.app.binding.UserProfileBinding;
import bric.blueberry.app.binding.UserStatusBindingImpl;
import bric.blueberry.app.binding.UserSummaryBinding;
import bric.blueberry.app.binding.ValuesNameBinding;
import bric.blueberry.app.binding.VerifyCodeBinding;
import bric.blueberry.app.binding.VideoPlayerBinding;
import bric.blueberry.app.binding.VideoPlayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so any two instances answer the same; everything it reads is static.
 * Adding a layout touches four places that must agree: a LAYOUT_ constant, its put into layoutIds,
 * a case in the bind method for its block, and a LayoutIdMap entry whose key equals the string
 * that case compares.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {


    /**
     * Local ids start at 1 because SparseIntArray.get answers 0 for a missing key, and
     * getDataBinder treats anything not above 0 as a layout it does not handle. Each constant is
     * LAYOUT_ followed by the layout name upper-cased with its underscores removed, so
     * icn_layout_honey_relation becomes ICNLAYOUTHONEYRELATION. Two names differing only in where
     * their underscores sit would collide, and none here do.
     */
    private static final int LAYOUT_ICNLAYOUTHONEYRELATION = 1;

    /**
     * The numbers follow the layout names in sorted order with no gaps, which keeps (id - 1) / 50
     * mapping each run of 50 onto one bind method. Inserting a layout in the middle would shift
     * every later constant by one and could push a layout across a block boundary, taking its case
     * to another method.
     */
    private static final int LAYOUT_INCCHATROOMANALYSES = 2;

    private static final int LAYOUT_INCEXHITBITBOTTOMS = 3;

    private static final int LAYOUT_INCGIFTPANEL = 4;

    private static final int LAYOUT_INCITEMOPTIC = 5;

    private static final int LAYOUT_INCLAYOUTUPROP = 6;

    private static final int LAYOUT_INCPROMCA = 7;

    private static final int LAYOUT_INCROOMBOTTOMACTIONS = 8;

    private static final int LAYOUT_INCVINFOACTION = 9;

    private static final int LAYOUT_INCVINFOMEDIA = 10;

    private static final int LAYOUT_INCVERTICALPROP = 11;

    private static final int LAYOUT_ITEMADMINITEM = 12;

    private static final int LAYOUT_ITEMBLACKUSER = 13;

    private static final int LAYOUT_ITEMCALLLOG = 14;

    private static final int LAYOUT_ITEMCALLRECORD = 15;

    private static final int LAYOUT_ITEMEMPAYMETHOD = 16;

    private static final int LAYOUT_ITEMEMPAYSKU = 17;

    /**
     * item_env_deg (18) and layout_env_deg (57) are separate layouts with separate resource ids,
     * tags and binding classes. Only the prefix tells them apart, and both the tag comparison and
     * the LayoutIdMap key depend on that full name.
     */
    private static final int LAYOUT_ITEMENVDEG = 18;

    private static final int LAYOUT_ITEMEXHIBIT = 19;

    private static final int LAYOUT_ITEMEXHIBITADD = 20;

    private static final int LAYOUT_ITEMEXHIBITPRICE = 21;

    private static final int LAYOUT_ITEMEXHIBITSHOW = 22;

    private static final int LAYOUT_ITEMEXHIBITVIDEO = 23;

    private static final int LAYOUT_ITEMGIFTUSER = 24;

    private static final int LAYOUT_ITEMGRIDCALL = 25;

    private static final int LAYOUT_ITEMLISTSEL = 26;

    private static final int LAYOUT_ITEMLOUDSPEAKER = 27;

    private static final int LAYOUT_ITEMMSETTING = 28;

    private static final int LAYOUT_ITEMMICQUEUE = 29;

    private static final int LAYOUT_ITEMMISCELLANEOUS = 30;

    private static final int LAYOUT_ITEMMISCELLANEOUSSQ = 31;

    private static final int LAYOUT_ITEMPERM = 32;

    private static final int LAYOUT_ITEMPREPUBEXHIBIT = 33;

    private static final int LAYOUT_ITEMRANKLIST = 34;

    private static final int LAYOUT_ITEMSHAREDETAIL = 35;

    private static final int LAYOUT_ITEMSHAREMETHOD = 36;

    private static final int LAYOUT_ITEMTEXTSINGLE = 37;

    private static final int LAYOUT_ITEMUSERLITE = 38;

    private static final int LAYOUT_ITEMUSERLITEM = 39;

    private static final int LAYOUT_ITEMUSERS2 = 40;

    private static final int LAYOUT_ITEMVEXHIBIT = 41;

    private static final int LAYOUT_ITEMVINFOMEDIAPIC = 42;

    private static final int LAYOUT_ITEMVINFOMEDIAVIDEO = 43;

    private static final int LAYOUT_LAYOUTABOUT = 44;

    private static final int LAYOUT_LAYOUTBOTTOMEMNORMAL = 45;

    private static final int LAYOUT_LAYOUTBOTTOMEMWALLET = 46;

    private static final int LAYOUT_LAYOUTBOTTOMEMWALLETNOENG = 47;

    private static final int LAYOUT_LAYOUTBOTTOMLISTSELECTOR = 48;

    private static final int LAYOUT_LAYOUTCASTERHOME = 49;

    /**
     * 50 is the last id sent to bindGroup1, since (50 - 1) / 50 = 0. A renumbering that moves a
     * layout past this point means its case must move into bindGroup2 as well, or the dispatch
     * reaches a switch without it.
     */
    private static final int LAYOUT_LAYOUTCASTERPUB = 50;

    /**
     * (51 - 1) / 50 = 1, so this is the first id handled by bindGroup2; the four chat room layouts
     * take 51 to 54.
     */
    private static final int LAYOUT_LAYOUTCHATROOM1 = 51;

    private static final int LAYOUT_LAYOUTCHATROOM4 = 52;

    private static final int LAYOUT_LAYOUTCHATROOM8 = 53;

    private static final int LAYOUT_LAYOUTCHATROOMV = 54;

    private static final int LAYOUT_LAYOUTCREATINGROOMOPT = 55;

    private static final int LAYOUT_LAYOUTEMBEDEDWALLET = 56;

    private static final int LAYOUT_LAYOUTENVDEG = 57;

    private static final int LAYOUT_LAYOUTEXHIBITBUYCONFIRM = 58;

    private static final int LAYOUT_LAYOUTEXHIBITDELETECONFIRM = 59;

    private static final int LAYOUT_LAYOUTEXHIBITDETAIL = 60;

    private static final int LAYOUT_LAYOUTEXHIBITDETAILVIDEO = 61;

    private static final int LAYOUT_LAYOUTEXHIBITPUBLISH = 62;

    private static final int LAYOUT_LAYOUTEXHIBITVIDEOPAGE = 63;

    private static final int LAYOUT_LAYOUTEXHIBITWIDGET = 64;

    private static final int LAYOUT_LAYOUTHOMECALL = 65;

    private static final int LAYOUT_LAYOUTIM = 66;

    private static final int LAYOUT_LAYOUTIMCOSTBY = 67;

    private static final int LAYOUT_LAYOUTIMGSHOW = 68;

    private static final int LAYOUT_LAYOUTLIVEUSER = 69;

    private static final int LAYOUT_LAYOUTLOGINCODE = 70;

    private static final int LAYOUT_LAYOUTLOGINPHONE = 71;

    private static final int LAYOUT_LAYOUTMAINBT = 72;

    private static final int LAYOUT_LAYOUTMAINCASTER = 73;

    private static final int LAYOUT_LAYOUTMIANROOMSUBTABS = 74;

    private static final int LAYOUT_LAYOUTMICQUEUE = 75;

    private static final int LAYOUT_LAYOUTMIXLIVES = 76;

    private static final int LAYOUT_LAYOUTMIXUSERS = 77;

    private static final int LAYOUT_LAYOUTMYINCOME = 78;

    private static final int LAYOUT_LAYOUTMYOVERVIEW = 79;

    private static final int LAYOUT_LAYOUTMYWALLETS = 80;

    private static final int LAYOUT_LAYOUTPERMALERT1 = 81;

    private static final int LAYOUT_LAYOUTPERMFINISHED = 82;

    private static final int LAYOUT_LAYOUTPHONEBIND = 83;

    private static final int LAYOUT_LAYOUTPOLIGUIDE = 84;

    private static final int LAYOUT_LAYOUTPOPRECOMM = 85;

    private static final int LAYOUT_LAYOUTPOPRECOMM2 = 86;

    private static final int LAYOUT_LAYOUTPROMOGET = 87;

    private static final int LAYOUT_LAYOUTRANKLIST = 88;

    private static final int LAYOUT_LAYOUTRANKINGGLOBAL = 89;

    private static final int LAYOUT_LAYOUTREALUSER = 90;

    private static final int LAYOUT_LAYOUTREFRESHLIST = 91;

    private static final int LAYOUT_LAYOUTREPORTING = 92;

    private static final int LAYOUT_LAYOUTROOMADMINS = 93;

    private static final int LAYOUT_LAYOUTSHAREDETAIL = 94;

    private static final int LAYOUT_LAYOUTSHAREDETAILOV = 95;

    private static final int LAYOUT_LAYOUTSHAREMETHOD = 96;

    private static final int LAYOUT_LAYOUTSHAREOV = 97;

    private static final int LAYOUT_LAYOUTSIMPLEEXHIBITION = 98;

    private static final int LAYOUT_LAYOUTSIMPLEROOMS = 99;

    /**
     * 100 is the last id handled by bindGroup2, as (100 - 1) / 50 = 1.
     */
    private static final int LAYOUT_LAYOUTSPLASHOV = 100;

    /**
     * (101 - 1) / 50 = 2, so this and every later constant are handled by bindGroup3.
     */
    private static final int LAYOUT_LAYOUTTABIM = 101;

    private static final int LAYOUT_LAYOUTUIMPRESSIONS = 102;

    private static final int LAYOUT_LAYOUTUSUM = 103;

    private static final int LAYOUT_LAYOUTUSERBASEINFO = 104;

    private static final int LAYOUT_LAYOUTUSERDETAIL = 105;

    private static final int LAYOUT_LAYOUTUSERPROPERTY = 106;

    private static final int LAYOUT_LAYOUTUSERS2 = 107;

    private static final int LAYOUT_LAYOUTUSERSEARCH2 = 108;

    private static final int LAYOUT_LAYOUTVINFO = 109;

    private static final int LAYOUT_LAYOUTVINFOMEDIAMO = 110;

    private static final int LAYOUT_LAYOUTVINFOVP = 111;

    private static final int LAYOUT_LAYOUTVREQ = 112;

    private static final int LAYOUT_LAYOUTVROOMOPTS = 113;

    private static final int LAYOUT_LAYOUTVSET = 114;

    private static final int LAYOUT_LAYOUTVSETMO = 115;

    private static final int LAYOUT_LAYOUTWXBY = 116;

    /**
     * This is the highest local id, and layoutIds and LayoutIdMap are both created with capacity
     * 117 to match. Ids up to 150 would still reach bindGroup3. 151 gives (151 - 1) / 50 = 3, for
     * which getDataBinder has no branch, so such a layout would get null.
     */
    private static final int LAYOUT_LAYOUTWXMOD = 117;

    /**
     * Keyed by R.layout resource id, with the local id as value. The static block below fills it
     * when this class is initialized, so it is complete before any getDataBinder call reads it.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(117);

    static {
        // Each put pairs a layout's resource id with its local constant. A layout whose put is
        // missing reads back 0 and is never bound here, even if its case exists. If one resource
        // id were put twice, the later put would replace the earlier one.
        layoutIds.put(R.layout.icn_layout_honey_relation, LAYOUT_ICNLAYOUTHONEYRELATION);
        layoutIds.put(R.layout.inc_chat_room_analyses, LAYOUT_INCCHATROOMANALYSES);
        layoutIds.put(R.layout.inc_exhitbit_bottoms, LAYOUT_INCEXHITBITBOTTOMS);
        layoutIds.put(R.layout.inc_gift_panel, LAYOUT_INCGIFTPANEL);
        layoutIds.put(R.layout.inc_item_opt_ic, LAYOUT_INCITEMOPTIC);
        layoutIds.put(R.layout.inc_layout_u_prop, LAYOUT_INCLAYOUTUPROP);
        layoutIds.put(R.layout.inc_prom_ca, LAYOUT_INCPROMCA);
        layoutIds.put(R.layout.inc_room_bottom_actions, LAYOUT_INCROOMBOTTOMACTIONS);
        layoutIds.put(R.layout.inc_v_info_action, LAYOUT_INCVINFOACTION);
        layoutIds.put(R.layout.inc_v_info_media, LAYOUT_INCVINFOMEDIA);
        layoutIds.put(R.layout.inc_vertical_prop, LAYOUT_INCVERTICALPROP);
        layoutIds.put(R.layout.item_admin_item, LAYOUT_ITEMADMINITEM);
        layoutIds.put(R.layout.item_black_user, LAYOUT_ITEMBLACKUSER);
        layoutIds.put(R.layout.item_call_log, LAYOUT_ITEMCALLLOG);
        layoutIds.put(R.layout.item_call_record, LAYOUT_ITEMCALLRECORD);
        layoutIds.put(R.layout.item_em_pay_method, LAYOUT_ITEMEMPAYMETHOD);
        layoutIds.put(R.layout.item_em_pay_sku, LAYOUT_ITEMEMPAYSKU);
        layoutIds.put(R.layout.item_env_deg, LAYOUT_ITEMENVDEG);
        layoutIds.put(R.layout.item_exhibit, LAYOUT_ITEMEXHIBIT);
        layoutIds.put(R.layout.item_exhibit_add, LAYOUT_ITEMEXHIBITADD);
        layoutIds.put(R.layout.item_exhibit_price, LAYOUT_ITEMEXHIBITPRICE);
        layoutIds.put(R.layout.item_exhibit_show, LAYOUT_ITEMEXHIBITSHOW);
        layoutIds.put(R.layout.item_exhibit_video, LAYOUT_ITEMEXHIBITVIDEO);
        layoutIds.put(R.layout.item_gift_user, LAYOUT_ITEMGIFTUSER);
        layoutIds.put(R.layout.item_grid_call, LAYOUT_ITEMGRIDCALL);
        layoutIds.put(R.layout.item_list_sel, LAYOUT_ITEMLISTSEL);
        layoutIds.put(R.layout.item_loudspeaker, LAYOUT_ITEMLOUDSPEAKER);
        layoutIds.put(R.layout.item_m_setting, LAYOUT_ITEMMSETTING);
        layoutIds.put(R.layout.item_mic_queue, LAYOUT_ITEMMICQUEUE);
        layoutIds.put(R.layout.item_miscellaneous, LAYOUT_ITEMMISCELLANEOUS);
        layoutIds.put(R.layout.item_miscellaneous_sq, LAYOUT_ITEMMISCELLANEOUSSQ);
        layoutIds.put(R.layout.item_perm, LAYOUT_ITEMPERM);
        layoutIds.put(R.layout.item_prepub_exhibit, LAYOUT_ITEMPREPUBEXHIBIT);
        layoutIds.put(R.layout.item_rank_list, LAYOUT_ITEMRANKLIST);
        layoutIds.put(R.layout.item_share_detail, LAYOUT_ITEMSHAREDETAIL);
        layoutIds.put(R.layout.item_share_method, LAYOUT_ITEMSHAREMETHOD);
        layoutIds.put(R.layout.item_text_single, LAYOUT_ITEMTEXTSINGLE);
        layoutIds.put(R.layout.item_user_lite, LAYOUT_ITEMUSERLITE);
        layoutIds.put(R.layout.item_user_lite_m, LAYOUT_ITEMUSERLITEM);
        layoutIds.put(R.layout.item_user_s2, LAYOUT_ITEMUSERS2);
        layoutIds.put(R.layout.item_v_exhibit, LAYOUT_ITEMVEXHIBIT);
        layoutIds.put(R.layout.item_v_info_media_pic, LAYOUT_ITEMVINFOMEDIAPIC);
        layoutIds.put(R.layout.item_v_info_media_video, LAYOUT_ITEMVINFOMEDIAVIDEO);
        layoutIds.put(R.layout.layout_about, LAYOUT_LAYOUTABOUT);
        layoutIds.put(R.layout.layout_bottom_em_normal, LAYOUT_LAYOUTBOTTOMEMNORMAL);
        layoutIds.put(R.layout.layout_bottom_em_wallet, LAYOUT_LAYOUTBOTTOMEMWALLET);
        // layout_bottom_em_wallet and layout_bottom_em_wallet_no_eng are distinct resources with
        // their own entries. Each must be put here for its own binding to be found; one entry does
        // not cover the other.
        layoutIds.put(R.layout.layout_bottom_em_wallet_no_eng, LAYOUT_LAYOUTBOTTOMEMWALLETNOENG);
        layoutIds.put(R.layout.layout_bottom_list_selector, LAYOUT_LAYOUTBOTTOMLISTSELECTOR);
        layoutIds.put(R.layout.layout_caster_home, LAYOUT_LAYOUTCASTERHOME);
        layoutIds.put(R.layout.layout_caster_pub, LAYOUT_LAYOUTCASTERPUB);
        layoutIds.put(R.layout.layout_chat_room_1, LAYOUT_LAYOUTCHATROOM1);
        layoutIds.put(R.layout.layout_chat_room_4, LAYOUT_LAYOUTCHATROOM4);
        layoutIds.put(R.layout.layout_chat_room_8, LAYOUT_LAYOUTCHATROOM8);
        layoutIds.put(R.layout.layout_chat_room_v, LAYOUT_LAYOUTCHATROOMV);
        layoutIds.put(R.layout.layout_creating_room_opt, LAYOUT_LAYOUTCREATINGROOMOPT);
        layoutIds.put(R.layout.layout_embeded_wallet, LAYOUT_LAYOUTEMBEDEDWALLET);
        layoutIds.put(R.layout.layout_env_deg, LAYOUT_LAYOUTENVDEG);
        layoutIds.put(R.layout.layout_exhibit_buy_confirm, LAYOUT_LAYOUTEXHIBITBUYCONFIRM);
        layoutIds.put(R.layout.layout_exhibit_delete_confirm, LAYOUT_LAYOUTEXHIBITDELETECONFIRM);
        layoutIds.put(R.layout.layout_exhibit_detail, LAYOUT_LAYOUTEXHIBITDETAIL);
        layoutIds.put(R.layout.layout_exhibit_detail_video, LAYOUT_LAYOUTEXHIBITDETAILVIDEO);
        layoutIds.put(R.layout.layout_exhibit_publish, LAYOUT_LAYOUTEXHIBITPUBLISH);
        layoutIds.put(R.layout.layout_exhibit_video_page, LAYOUT_LAYOUTEXHIBITVIDEOPAGE);
        layoutIds.put(R.layout.layout_exhibit_widget, LAYOUT_LAYOUTEXHIBITWIDGET);
        layoutIds.put(R.layout.layout_home_call, LAYOUT_LAYOUTHOMECALL);
        layoutIds.put(R.layout.layout_im, LAYOUT_LAYOUTIM);
        layoutIds.put(R.layout.layout_im_cost_by, LAYOUT_LAYOUTIMCOSTBY);
        layoutIds.put(R.layout.layout_img_show, LAYOUT_LAYOUTIMGSHOW);
        layoutIds.put(R.layout.layout_live_user, LAYOUT_LAYOUTLIVEUSER);
        layoutIds.put(R.layout.layout_login_code, LAYOUT_LAYOUTLOGINCODE);
        layoutIds.put(R.layout.layout_login_phone, LAYOUT_LAYOUTLOGINPHONE);
        layoutIds.put(R.layout.layout_main_bt, LAYOUT_LAYOUTMAINBT);
        layoutIds.put(R.layout.layout_main_caster, LAYOUT_LAYOUTMAINCASTER);
        layoutIds.put(R.layout.layout_mian_room_sub_tabs, LAYOUT_LAYOUTMIANROOMSUBTABS);
        layoutIds.put(R.layout.layout_mic_queue, LAYOUT_LAYOUTMICQUEUE);
        layoutIds.put(R.layout.layout_mix_lives, LAYOUT_LAYOUTMIXLIVES);
        layoutIds.put(R.layout.layout_mix_user_s, LAYOUT_LAYOUTMIXUSERS);
        layoutIds.put(R.layout.layout_my_income, LAYOUT_LAYOUTMYINCOME);
        layoutIds.put(R.layout.layout_my_overview, LAYOUT_LAYOUTMYOVERVIEW);
        layoutIds.put(R.layout.layout_my_wallets, LAYOUT_LAYOUTMYWALLETS);
        layoutIds.put(R.layout.layout_perm_alert1, LAYOUT_LAYOUTPERMALERT1);
        layoutIds.put(R.layout.layout_perm_finished, LAYOUT_LAYOUTPERMFINISHED);
        layoutIds.put(R.layout.layout_phone_bind, LAYOUT_LAYOUTPHONEBIND);
        layoutIds.put(R.layout.layout_poli_guide, LAYOUT_LAYOUTPOLIGUIDE);
        layoutIds.put(R.layout.layout_pop_recomm, LAYOUT_LAYOUTPOPRECOMM);
        layoutIds.put(R.layout.layout_pop_recomm2, LAYOUT_LAYOUTPOPRECOMM2);
        layoutIds.put(R.layout.layout_promo_get, LAYOUT_LAYOUTPROMOGET);
        layoutIds.put(R.layout.layout_rank_list, LAYOUT_LAYOUTRANKLIST);
        layoutIds.put(R.layout.layout_ranking_global, LAYOUT_LAYOUTRANKINGGLOBAL);
        layoutIds.put(R.layout.layout_real_user, LAYOUT_LAYOUTREALUSER);
        layoutIds.put(R.layout.layout_refresh_list, LAYOUT_LAYOUTREFRESHLIST);
        layoutIds.put(R.layout.layout_reporting, LAYOUT_LAYOUTREPORTING);
        layoutIds.put(R.layout.layout_room_admins, LAYOUT_LAYOUTROOMADMINS);
        layoutIds.put(R.layout.layout_share_detail, LAYOUT_LAYOUTSHAREDETAIL);
        layoutIds.put(R.layout.layout_share_detail_ov, LAYOUT_LAYOUTSHAREDETAILOV);
        layoutIds.put(R.layout.layout_share_method, LAYOUT_LAYOUTSHAREMETHOD);
        layoutIds.put(R.layout.layout_share_ov, LAYOUT_LAYOUTSHAREOV);
        layoutIds.put(R.layout.layout_simple_exhibition, LAYOUT_LAYOUTSIMPLEEXHIBITION);
        layoutIds.put(R.layout.layout_simple_rooms, LAYOUT_LAYOUTSIMPLEROOMS);
        layoutIds.put(R.layout.layout_splash_ov, LAYOUT_LAYOUTSPLASHOV);
        layoutIds.put(R.layout.layout_tab_im, LAYOUT_LAYOUTTABIM);
        layoutIds.put(R.layout.layout_u_impression_s, LAYOUT_LAYOUTUIMPRESSIONS);
        layoutIds.put(R.layout.layout_u_sum, LAYOUT_LAYOUTUSUM);
        layoutIds.put(R.layout.layout_user_baseinfo, LAYOUT_LAYOUTUSERBASEINFO);
        layoutIds.put(R.layout.layout_user_detail, LAYOUT_LAYOUTUSERDETAIL);
        layoutIds.put(R.layout.layout_user_property, LAYOUT_LAYOUTUSERPROPERTY);
        layoutIds.put(R.layout.layout_user_s2, LAYOUT_LAYOUTUSERS2);
        layoutIds.put(R.layout.layout_user_search2, LAYOUT_LAYOUTUSERSEARCH2);
        layoutIds.put(R.layout.layout_v_info, LAYOUT_LAYOUTVINFO);
        layoutIds.put(R.layout.layout_v_info_media_mo, LAYOUT_LAYOUTVINFOMEDIAMO);
        layoutIds.put(R.layout.layout_v_info_vp, LAYOUT_LAYOUTVINFOVP);
        layoutIds.put(R.layout.layout_v_req, LAYOUT_LAYOUTVREQ);
        layoutIds.put(R.layout.layout_v_room_opts, LAYOUT_LAYOUTVROOMOPTS);
        layoutIds.put(R.layout.layout_v_set, LAYOUT_LAYOUTVSET);
        layoutIds.put(R.layout.layout_v_set_mo, LAYOUT_LAYOUTVSETMO);
        layoutIds.put(R.layout.layout_wx_by, LAYOUT_LAYOUTWXBY);
        // This is the last of the 117 puts, one for each constant. A constant with no put here can
        // never be reached through getDataBinder, whatever the bind methods contain.
        layoutIds.put(R.layout.layout_wx_mod, LAYOUT_LAYOUTWXMOD);
    }

    /**
     * Lists the other mappers whose layouts sit beside this module's, so a caller that merges
     * mappers can consult all of them. Each call builds a new list of six newly constructed
     * mappers. The list is not cached, so changing the returned list does not affect later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 6 matches the six adds below, so the list never has to grow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        // Two of these classes share the simple name DataBinderMapperImpl. Only the first is
        // imported, so the other must stay fully qualified.
        result.add(new DataBinderMapperImpl());
        // The binding library's own mapper for its baseAdapters module, listed beside the
        // application's other mappers.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.obrotix.live.define.LiveDefineDataBinderMapper());
        result.add(new com.obrotix.live_agora.LiveAgoraDataBinderMapper());
        result.add(new xyz.welnolix.android.base.BaseDataBinderMapper());
        result.add(new xyz.welnolix.commom.pay.DataBinderMapperImpl2());
        // Order follows the adds above; nothing in this class depends on that order.
        return result;
    }

    /**
     * Finds the binding for a single root view. For layoutId R.layout.layout_v_req, layoutIds
     * gives 112 and (112 - 1) / 50 = 2 selects bindGroup3. That case returns a new
     * CardNotifyBindingImpl if the view's tag equals "layout/layout_v_req_0" and throws otherwise.
     * A resource id not in layoutIds returns null without looking at the view at all.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get gives 0 for any resource id that the static block did not put.
        int localizedLayoutId = layoutIds.get(layoutId);
        // The tag check sits inside this branch, so an untagged view passed with a layout id this
        // class does not know is not rejected here; it just gets null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose view has no tag fails with a RuntimeException instead of null,
            // so the failure cannot be confused with a layout this mapper does not handle.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50.
            switch ((localizedLayoutId - 1) / 50) {
                // Local ids 1 to 50.
                case 0:
                    return bindGroup1(component, view, localizedLayoutId, tag);
                // Local ids 51 to 100.
                case 1:
                    return bindGroup2(component, view, localizedLayoutId, tag);
                // Local ids 101 to 117.
                case 2:
                    return bindGroup3(component, view, localizedLayoutId, tag);
            }
        }
        // Reached for unknown ids and for any block number without a branch above. A known id with
        // a null tag never gets here, because that case has already thrown.
        return null;
    }

    /**
     * Handles local ids 1 to 50, passed unchanged rather than rebased, so the case labels are the
     * constants themselves. Each case compares the tag with a single expected string through
     * equals, which is false for a non-String tag as well as for a String that differs. It then
     * either builds the binding from component and view, or throws IllegalArgumentException naming
     * the layout and the tag received.
     */
    private final ViewDataBinding bindGroup1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // The binding class cannot be read off the layout name: icn_layout_honey_relation
            // builds UserHoneyBinding. To learn which class a layout gets, read its case.
            case  LAYOUT_ICNLAYOUTHONEYRELATION: {
                if ("layout/icn_layout_honey_relation_0".equals(tag)) {
                    return new UserHoneyBinding(component, view);
                }
                // The message appends the received tag through string concatenation. A view tagged
                // "layout/inc_gift_panel_0" that arrives with this layout's id therefore shows
                // that exact string, and a non-String tag shows its toString.
                throw new IllegalArgumentException("The tag for icn_layout_honey_relation is invalid. Received: " + tag);
            }
            case  LAYOUT_INCCHATROOMANALYSES: {
                if ("layout/inc_chat_room_analyses_0".equals(tag)) {
                    return new RoomOrderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inc_chat_room_analyses is invalid. Received: " + tag);
            }
            case  LAYOUT_INCEXHITBITBOTTOMS: {
                if ("layout/inc_exhitbit_bottoms_0".equals(tag)) {
                    return new StatsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inc_exhitbit_bottoms is invalid. Received: " + tag);
            }
            case  LAYOUT_INCGIFTPANEL: {
                if ("layout/inc_gift_panel_0".equals(tag)) {
                    return new GiftAnimBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inc_gift_panel is invalid. Received: " + tag);
            }
            case  LAYOUT_INCITEMOPTIC: {
                if ("layout/inc_item_opt_ic_0".equals(tag)) {
                    return new LiveInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inc_item_opt_ic is invalid. Received: " + tag);
            }
            // inc_layout_u_prop builds IncVerticalPropBindingImpl, while inc_vertical_prop at id
            // 11 builds ValuesNameBinding. Binding classes cannot be matched to layouts by
            // comparing their names.
            case  LAYOUT_INCLAYOUTUPROP: {
                if ("layout/inc_layout_u_prop_0".equals(tag)) {
                    return new IncVerticalPropBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for inc_layout_u_prop is invalid. Received: " + tag);
            }
            case  LAYOUT_INCPROMCA: {
                if ("layout/inc_prom_ca_0".equals(tag)) {
                    return new IconItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inc_prom_ca is invalid. Received: " + tag);
            }
            case  LAYOUT_INCROOMBOTTOMACTIONS: {
                if ("layout/inc_room_bottom_actions_0".equals(tag)) {
                    return new LiveToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for inc_room_bottom_actions is invalid. Received: " + tag);
            }
            // inc_v_info_action builds LiveRoomItemBinding. The similarly named
            // LiveRoomItemBindingImpl belongs to item_admin_item at id 12, and swapping the two
            // would give each view the other layout's binding class.
            case  LAYOUT_INCVINFOACTION: {
                if ("layout/inc_v_info_action_0".equals(tag)) {
                    return new LiveRoomItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inc_v_info_action is invalid. Received: " + tag);
            }
            // inc_v_info_media builds VideoPlayerBindingImpl, whereas item_v_info_media_video at
            // id 43 builds VideoPlayerBinding. These are two different classes for two layouts,
            // despite the shared stem.
            case  LAYOUT_INCVINFOMEDIA: {
                if ("layout/inc_v_info_media_0".equals(tag)) {
                    return new VideoPlayerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for inc_v_info_media is invalid. Received: " + tag);
            }
            case  LAYOUT_INCVERTICALPROP: {
                if ("layout/inc_vertical_prop_0".equals(tag)) {
                    return new ValuesNameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inc_vertical_prop is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMADMINITEM: {
                if ("layout/item_admin_item_0".equals(tag)) {
                    return new LiveRoomItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_admin_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMBLACKUSER: {
                if ("layout/item_black_user_0".equals(tag)) {
                    return new UserIdBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_black_user is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCALLLOG: {
                if ("layout/item_call_log_0".equals(tag)) {
                    return new UserInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_call_log is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCALLRECORD: {
                if ("layout/item_call_record_0".equals(tag)) {
                    return new CallRecordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_call_record is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMEMPAYMETHOD: {
                if ("layout/item_em_pay_method_0".equals(tag)) {
                    return new ItemEmPayMethodBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_em_pay_method is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMEMPAYSKU: {
                if ("layout/item_em_pay_sku_0".equals(tag)) {
                    return new PayTipBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_em_pay_sku is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMENVDEG: {
                if ("layout/item_env_deg_0".equals(tag)) {
                    return new CaptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_env_deg is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMEXHIBIT: {
                if ("layout/item_exhibit_0".equals(tag)) {
                    return new ItemExhibitBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_exhibit is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMEXHIBITADD: {
                if ("layout/item_exhibit_add_0".equals(tag)) {
                    return new ExhibitAddBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_exhibit_add is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMEXHIBITPRICE: {
                if ("layout/item_exhibit_price_0".equals(tag)) {
                    return new ExhibitPriceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_exhibit_price is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMEXHIBITSHOW: {
                if ("layout/item_exhibit_show_0".equals(tag)) {
                    return new ImageOnlyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_exhibit_show is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMEXHIBITVIDEO: {
                if ("layout/item_exhibit_video_0".equals(tag)) {
                    return new ItemExhibitVideoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_exhibit_video is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMGIFTUSER: {
                if ("layout/item_gift_user_0".equals(tag)) {
                    return new AvatarCheckBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gift_user is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMGRIDCALL: {
                if ("layout/item_grid_call_0".equals(tag)) {
                    return new ItemGridCallBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_grid_call is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMLISTSEL: {
                if ("layout/item_list_sel_0".equals(tag)) {
                    return new UserStatusBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_list_sel is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMLOUDSPEAKER: {
                if ("layout/item_loudspeaker_0".equals(tag)) {
                    return new SpeakerItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_loudspeaker is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMSETTING: {
                if ("layout/item_m_setting_0".equals(tag)) {
                    return new SettingItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_m_setting is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMICQUEUE: {
                if ("layout/item_mic_queue_0".equals(tag)) {
                    return new ItemMicQueueBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mic_queue is invalid. Received: " + tag);
            }
            // item_miscellaneous builds UserCardBinding. UserCardBindingImpl, UserCardBinding2 and
            // UserCardBinding3 belong to item_user_lite_m, layout_live_user and
            // layout_exhibit_widget respectively, so each suffix marks a different layout.
            case  LAYOUT_ITEMMISCELLANEOUS: {
                if ("layout/item_miscellaneous_0".equals(tag)) {
                    return new UserCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_miscellaneous is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMISCELLANEOUSSQ: {
                if ("layout/item_miscellaneous_sq_0".equals(tag)) {
                    return new TagItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_miscellaneous_sq is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPERM: {
                if ("layout/item_perm_0".equals(tag)) {
                    return new PermItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_perm is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPREPUBEXHIBIT: {
                if ("layout/item_prepub_exhibit_0".equals(tag)) {
                    return new ItemPrepubExhibitBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_prepub_exhibit is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMRANKLIST: {
                if ("layout/item_rank_list_0".equals(tag)) {
                    return new UserItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_rank_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSHAREDETAIL: {
                if ("layout/item_share_detail_0".equals(tag)) {
                    return new TextInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_share_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSHAREMETHOD: {
                if ("layout/item_share_method_0".equals(tag)) {
                    return new ShareDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_share_method is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMTEXTSINGLE: {
                if ("layout/item_text_single_0".equals(tag)) {
                    return new CheckedTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_text_single is invalid. Received: " + tag);
            }
            // R.layout.item_user_lite gives 38, and (38 - 1) / 50 = 0 leads here. A view tagged
            // "layout/item_user_lite_m_0" passed with this id is rejected, because equals compares
            // the whole string and a shared prefix is not enough.
            case  LAYOUT_ITEMUSERLITE: {
                if ("layout/item_user_lite_0".equals(tag)) {
                    return new UserLiteItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_lite is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMUSERLITEM: {
                if ("layout/item_user_lite_m_0".equals(tag)) {
                    return new UserCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_lite_m is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMUSERS2: {
                if ("layout/item_user_s2_0".equals(tag)) {
                    return new UserIdItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_s2 is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMVEXHIBIT: {
                if ("layout/item_v_exhibit_0".equals(tag)) {
                    return new ExhibitItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_v_exhibit is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMVINFOMEDIAPIC: {
                if ("layout/item_v_info_media_pic_0".equals(tag)) {
                    return new ItemVInfoMediaPicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_v_info_media_pic is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMVINFOMEDIAVIDEO: {
                if ("layout/item_v_info_media_video_0".equals(tag)) {
                    return new VideoPlayerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_v_info_media_video is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTABOUT: {
                if ("layout/layout_about_0".equals(tag)) {
                    return new LabelsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_about is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTBOTTOMEMNORMAL: {
                if ("layout/layout_bottom_em_normal_0".equals(tag)) {
                    return new BottomEmNormalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_bottom_em_normal is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTBOTTOMEMWALLET: {
                if ("layout/layout_bottom_em_wallet_0".equals(tag)) {
                    return new LayoutBottomEmWalletBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_bottom_em_wallet is invalid. Received: " + tag);
            }
            // layout_bottom_em_wallet_no_eng builds MessageDialogBindingImpl. Its neighbour
            // layout_bottom_em_wallet at id 46 builds LayoutBottomEmWalletBindingImpl, so the two
            // wallet layouts do not share a binding class.
            case  LAYOUT_LAYOUTBOTTOMEMWALLETNOENG: {
                if ("layout/layout_bottom_em_wallet_no_eng_0".equals(tag)) {
                    return new MessageDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_bottom_em_wallet_no_eng is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTBOTTOMLISTSELECTOR: {
                if ("layout/layout_bottom_list_selector_0".equals(tag)) {
                    return new DialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_bottom_list_selector is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCASTERHOME: {
                if ("layout/layout_caster_home_0".equals(tag)) {
                    return new HomeTabsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_caster_home is invalid. Received: " + tag);
            }
            // Id 50 is the last case in this method. Ids above 50 are routed to the later methods
            // by getDataBinder and never enter this switch.
            case  LAYOUT_LAYOUTCASTERPUB: {
                if ("layout/layout_caster_pub_0".equals(tag)) {
                    return new ClickableItemsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_caster_pub is invalid. Received: " + tag);
            }
        }
        // Every id from 1 to 50 has a case above, so this return is reached only if a constant in
        // that range is given no case.
        return null;
    }

    /**
     * Applies the same single-tag rule as bindGroup1, to local ids 51 to 100.
     */
    private final ViewDataBinding bindGroup2(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // The layouts chat_room_1, chat_room_4, chat_room_8 and chat_room_v build
            // ChatRoomBindingImpl, ChatRoomBindingImpl2, ChatRoomBinding and LiveRoomBinding in
            // that order. Each number in the layout name gets its own class.
            case  LAYOUT_LAYOUTCHATROOM1: {
                if ("layout/layout_chat_room_1_0".equals(tag)) {
                    return new ChatRoomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_chat_room_1 is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCHATROOM4: {
                if ("layout/layout_chat_room_4_0".equals(tag)) {
                    return new ChatRoomBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_chat_room_4 is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCHATROOM8: {
                if ("layout/layout_chat_room_8_0".equals(tag)) {
                    return new ChatRoomBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_chat_room_8 is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCHATROOMV: {
                if ("layout/layout_chat_room_v_0".equals(tag)) {
                    return new LiveRoomBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_chat_room_v is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCREATINGROOMOPT: {
                if ("layout/layout_creating_room_opt_0".equals(tag)) {
                    return new LayoutCreatingRoomOptBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_creating_room_opt is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTEMBEDEDWALLET: {
                if ("layout/layout_embeded_wallet_0".equals(tag)) {
                    return new RechargeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_embeded_wallet is invalid. Received: " + tag);
            }
            // layout_env_deg builds ListDialogBinding, while item_env_deg at 18 builds
            // CaptionBinding. Their tags differ only in prefix, so a view from one layout passed
            // with the other's resource id fails here rather than receiving the wrong class.
            case  LAYOUT_LAYOUTENVDEG: {
                if ("layout/layout_env_deg_0".equals(tag)) {
                    return new ListDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_env_deg is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTEXHIBITBUYCONFIRM: {
                if ("layout/layout_exhibit_buy_confirm_0".equals(tag)) {
                    return new PriceConfirmBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_exhibit_buy_confirm is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTEXHIBITDELETECONFIRM: {
                if ("layout/layout_exhibit_delete_confirm_0".equals(tag)) {
                    return new ItemActionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_exhibit_delete_confirm is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTEXHIBITDETAIL: {
                if ("layout/layout_exhibit_detail_0".equals(tag)) {
                    return new ExhibitGalleryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_exhibit_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTEXHIBITDETAILVIDEO: {
                if ("layout/layout_exhibit_detail_video_0".equals(tag)) {
                    return new PlayerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_exhibit_detail_video is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTEXHIBITPUBLISH: {
                if ("layout/layout_exhibit_publish_0".equals(tag)) {
                    return new ExhibitPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_exhibit_publish is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTEXHIBITVIDEOPAGE: {
                if ("layout/layout_exhibit_video_page_0".equals(tag)) {
                    return new ListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_exhibit_video_page is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTEXHIBITWIDGET: {
                if ("layout/layout_exhibit_widget_0".equals(tag)) {
                    return new UserCardBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_exhibit_widget is invalid. Received: " + tag);
            }
            // R.layout.layout_home_call gives 65, and (65 - 1) / 50 = 1 leads to this method. The
            // result is HomeBindingImpl when the tag is "layout/layout_home_call_0".
            case  LAYOUT_LAYOUTHOMECALL: {
                if ("layout/layout_home_call_0".equals(tag)) {
                    return new HomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_home_call is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTIM: {
                if ("layout/layout_im_0".equals(tag)) {
                    return new UserSummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_im is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTIMCOSTBY: {
                if ("layout/layout_im_cost_by_0".equals(tag)) {
                    return new LimitPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_im_cost_by is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTIMGSHOW: {
                if ("layout/layout_img_show_0".equals(tag)) {
                    return new LayoutImgShowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_img_show is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTLIVEUSER: {
                if ("layout/layout_live_user_0".equals(tag)) {
                    return new UserCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_live_user is invalid. Received: " + tag);
            }
            // The two login layouts get separate classes: LoginBinding here, and LoginBinding2 for
            // layout_login_phone at 71.
            case  LAYOUT_LAYOUTLOGINCODE: {
                if ("layout/layout_login_code_0".equals(tag)) {
                    return new LoginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_login_code is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTLOGINPHONE: {
                if ("layout/layout_login_phone_0".equals(tag)) {
                    return new LoginBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_login_phone is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMAINBT: {
                if ("layout/layout_main_bt_0".equals(tag)) {
                    return new MainPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_main_bt is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMAINCASTER: {
                if ("layout/layout_main_caster_0".equals(tag)) {
                    return new MainActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_main_caster is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMIANROOMSUBTABS: {
                if ("layout/layout_mian_room_sub_tabs_0".equals(tag)) {
                    return new ListPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_mian_room_sub_tabs is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMICQUEUE: {
                if ("layout/layout_mic_queue_0".equals(tag)) {
                    return new ListPageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_mic_queue is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMIXLIVES: {
                if ("layout/layout_mix_lives_0".equals(tag)) {
                    return new SwipeListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_mix_lives is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMIXUSERS: {
                if ("layout/layout_mix_user_s_0".equals(tag)) {
                    return new SearchBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_mix_user_s is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMYINCOME: {
                if ("layout/layout_my_income_0".equals(tag)) {
                    return new MyIncomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_my_income is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMYOVERVIEW: {
                if ("layout/layout_my_overview_0".equals(tag)) {
                    return new UserBadgeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_my_overview is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMYWALLETS: {
                if ("layout/layout_my_wallets_0".equals(tag)) {
                    return new RemainPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_my_wallets is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTPERMALERT1: {
                if ("layout/layout_perm_alert1_0".equals(tag)) {
                    return new LayoutPermAlert1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_perm_alert1 is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTPERMFINISHED: {
                if ("layout/layout_perm_finished_0".equals(tag)) {
                    return new NextButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_perm_finished is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTPHONEBIND: {
                if ("layout/layout_phone_bind_0".equals(tag)) {
                    return new VerifyCodeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_phone_bind is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTPOLIGUIDE: {
                if ("layout/layout_poli_guide_0".equals(tag)) {
                    return new DearGuideBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_poli_guide is invalid. Received: " + tag);
            }
            // layout_pop_recomm builds TalkListBindingImpl and layout_pop_recomm2 at 86 builds
            // TalkListBinding, so the unsuffixed class goes with the suffixed layout.
            case  LAYOUT_LAYOUTPOPRECOMM: {
                if ("layout/layout_pop_recomm_0".equals(tag)) {
                    return new TalkListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_pop_recomm is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTPOPRECOMM2: {
                if ("layout/layout_pop_recomm2_0".equals(tag)) {
                    return new TalkListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_pop_recomm2 is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTPROMOGET: {
                if ("layout/layout_promo_get_0".equals(tag)) {
                    return new LayoutPromoGetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_promo_get is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTRANKLIST: {
                if ("layout/layout_rank_list_0".equals(tag)) {
                    return new RecyclerPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_rank_list is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTRANKINGGLOBAL: {
                if ("layout/layout_ranking_global_0".equals(tag)) {
                    return new MainPagerBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_ranking_global is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTREALUSER: {
                if ("layout/layout_real_user_0".equals(tag)) {
                    return new RealNameAuthBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_real_user is invalid. Received: " + tag);
            }
            // layout_refresh_list builds RefreshListBindingImpl2. RefreshListBindingImpl goes to
            // layout_simple_rooms at 99, and RefreshListBinding goes to layout_user_s2 at 107 in
            // bindGroup3: three layouts, three distinct classes.
            case  LAYOUT_LAYOUTREFRESHLIST: {
                if ("layout/layout_refresh_list_0".equals(tag)) {
                    return new RefreshListBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_refresh_list is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTREPORTING: {
                if ("layout/layout_reporting_0".equals(tag)) {
                    return new CommitListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_reporting is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTROOMADMINS: {
                if ("layout/layout_room_admins_0".equals(tag)) {
                    return new RefresherListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_room_admins is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSHAREDETAIL: {
                if ("layout/layout_share_detail_0".equals(tag)) {
                    return new TitledRefreshListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_share_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSHAREDETAILOV: {
                if ("layout/layout_share_detail_ov_0".equals(tag)) {
                    return new TabPagerBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_share_detail_ov is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSHAREMETHOD: {
                if ("layout/layout_share_method_0".equals(tag)) {
                    return new ListContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_share_method is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSHAREOV: {
                if ("layout/layout_share_ov_0".equals(tag)) {
                    return new SharePanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_share_ov is invalid. Received: " + tag);
            }
            // layout_simple_exhibition builds SimpleRoomsImplBinding, while layout_simple_rooms at
            // 99 builds RefreshListBindingImpl, so here too the names do not line up.
            case  LAYOUT_LAYOUTSIMPLEEXHIBITION: {
                if ("layout/layout_simple_exhibition_0".equals(tag)) {
                    return new SimpleRoomsImplBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_simple_exhibition is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSIMPLEROOMS: {
                if ("layout/layout_simple_rooms_0".equals(tag)) {
                    return new RefreshListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_simple_rooms is invalid. Received: " + tag);
            }
            // Id 100, the last case in this method. Its tag "layout/layout_splash_ov_0" is also
            // the LayoutIdMap key that maps back to R.layout.layout_splash_ov.
            case  LAYOUT_LAYOUTSPLASHOV: {
                if ("layout/layout_splash_ov_0".equals(tag)) {
                    return new SplashOverlayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_splash_ov is invalid. Received: " + tag);
            }
        }
        // Each of the 50 ids from 51 to 100 has a case above, so this return is reached only for
        // an id in that range that lacks one.
        return null;
    }

    /**
     * Handles ids 101 to 117, a partial block. Constants up to 150 could get cases here before
     * getDataBinder would need a fourth branch.
     */
    private final ViewDataBinding bindGroup3(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // R.layout.layout_tab_im gives 101, and (101 - 1) / 50 = 2 leads here. The tag
            // "layout/layout_tab_im_0" then yields FriendsPageBinding.
            case  LAYOUT_LAYOUTTABIM: {
                if ("layout/layout_tab_im_0".equals(tag)) {
                    return new FriendsPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_tab_im is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTUIMPRESSIONS: {
                if ("layout/layout_u_impression_s_0".equals(tag)) {
                    return new TagListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_u_impression_s is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTUSUM: {
                if ("layout/layout_u_sum_0".equals(tag)) {
                    return new UserProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_u_sum is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTUSERBASEINFO: {
                if ("layout/layout_user_baseinfo_0".equals(tag)) {
                    return new UserCompleteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_user_baseinfo is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTUSERDETAIL: {
                if ("layout/layout_user_detail_0".equals(tag)) {
                    return new LayoutUserDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_user_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTUSERPROPERTY: {
                if ("layout/layout_user_property_0".equals(tag)) {
                    return new ProfileEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_user_property is invalid. Received: " + tag);
            }
            // layout_user_s2 builds RefreshListBinding. item_user_s2 at 40 is a different layout
            // with UserIdItemBinding, so the item_ and layout_ prefixes matter here as they do for
            // env_deg.
            case  LAYOUT_LAYOUTUSERS2: {
                if ("layout/layout_user_s2_0".equals(tag)) {
                    return new RefreshListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_user_s2 is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTUSERSEARCH2: {
                if ("layout/layout_user_search2_0".equals(tag)) {
                    return new SearchListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_user_search2 is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTVINFO: {
                if ("layout/layout_v_info_0".equals(tag)) {
                    return new PlayerPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_v_info is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTVINFOMEDIAMO: {
                if ("layout/layout_v_info_media_mo_0".equals(tag)) {
                    return new ListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_v_info_media_mo is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTVINFOVP: {
                if ("layout/layout_v_info_vp_0".equals(tag)) {
                    return new MediaProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_v_info_vp is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTVREQ: {
                if ("layout/layout_v_req_0".equals(tag)) {
                    return new CardNotifyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_v_req is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTVROOMOPTS: {
                if ("layout/layout_v_room_opts_0".equals(tag)) {
                    return new BeautyOptsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_v_room_opts is invalid. Received: " + tag);
            }
            // layout_v_set builds PricePanelBinding and layout_v_set_mo at 115 builds
            // PricePanelBinding2. They are neighbouring ids with different classes.
            case  LAYOUT_LAYOUTVSET: {
                if ("layout/layout_v_set_0".equals(tag)) {
                    return new PricePanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_v_set is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTVSETMO: {
                if ("layout/layout_v_set_mo_0".equals(tag)) {
                    return new PricePanelBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_v_set_mo is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTWXBY: {
                if ("layout/layout_wx_by_0".equals(tag)) {
                    return new UnlockDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_wx_by is invalid. Received: " + tag);
            }
            // Id 117 is the last case of the highest block and matches the largest constant.
            case  LAYOUT_LAYOUTWXMOD: {
                if ("layout/layout_wx_mod_0".equals(tag)) {
                    return new UserEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_wx_mod is invalid. Received: " + tag);
            }
        }
        // Every id from 101 to 117 has a case above, so this return is reached only for an id in
        // that range without one.
        return null;
    }

    /**
     * Handles the array form, which the binding library uses when an inflated layout has more than
     * one root view. No case here builds a binding: after its checks the method returns null for
     * every input. A known id whose first view has no tag throws, as in the single-view form.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which is what makes views[0] below
        // always present.
        if (views == null || views.length == 0) {
            return null;
        }
        // Uses the same lookup from resource id to local id as the single-view form. Only the
        // first view's tag is examined; later views are not looked at.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            // The tag is read only to reject a missing one. A tagged first view falls through to
            // the null below.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Turns a tag string back into a resource id, for example "layout/layout_wx_by_0" into
     * R.layout.layout_wx_by, which layoutIds then maps to 116. It returns 0 for a null tag or any
     * tag not in LayoutIdMap, the same value layoutIds gives for an unknown id.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning here for null skips LayoutIdMap entirely, so a null tag does not trigger that
        // holder's static initialization.
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for a missing key; the check below stops that null from being
        // unboxed into a NullPointerException.
        Integer tmpVal = LayoutIdMap.layoutIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the property name for a binding property id, or null when the id is absent, because
     * SparseArray.get yields null for a missing key. For example, 37 gives "vm" and 44 gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The first read of BrIdMap.brIdNames runs that holder's static block, so the table is
        // built on the first call rather than when this class loads.
        String tmpVal = BrIdMap.brIdNames.get(localId);
        return tmpVal;
    }

    /**
     * Works as a holder class: Java runs its static block on first access, not when
     * LayoutDataBinderMapper is initialized. The name table is therefore built only if
     * convertBrIdToString is called.
     */
    private static class BrIdMap {
        /**
         * Keys 0 to 43 are dense. SparseArray keeps its keys sorted, so each lookup is a binary
         * search over the 44 entries.
         */
        static final SparseArray<String> brIdNames = new SparseArray<String>(45);

        static {
            // 0, "_all", is the binding library's id for a change to every property at once.
            brIdNames.put(0, "_all");
            brIdNames.put(1, "msg");
            brIdNames.put(2, "onClick");
            brIdNames.put(3, "limitMax");
            brIdNames.put(4, "perm");
            brIdNames.put(5, "data");
            brIdNames.put(6, "num");
            brIdNames.put(7, "methodAccount");
            brIdNames.put(8, "ruleText");
            brIdNames.put(9, "listener");
            brIdNames.put(10, "contentText");
            brIdNames.put(11, "wrapper");
            brIdNames.put(12, "title");
            brIdNames.put(13, "score");
            brIdNames.put(14, "negativeText");
            brIdNames.put(15, "isMe");
            brIdNames.put(16, "balance");
            brIdNames.put(17, "price");
            brIdNames.put(18, "honey");
            brIdNames.put(19, "titleText");
            brIdNames.put(20, "rank");
            brIdNames.put(21, "avm");
            brIdNames.put(22, "exhibit");
            brIdNames.put(23, "profit");
            brIdNames.put(24, "hvm");
            brIdNames.put(25, "clickListener");
            brIdNames.put(26, "targetText");
            brIdNames.put(27, "misc");
            brIdNames.put(28, "overview");
            brIdNames.put(29, "wx");
            brIdNames.put(30, "item");
            brIdNames.put(31, "methodPhone");
            brIdNames.put(32, "uvm");
            brIdNames.put(33, "videoVm");
            brIdNames.put(34, "remainLevel");
            brIdNames.put(35, "opt");
            brIdNames.put(36, "methodEmail");
            brIdNames.put(37, "vm");
            brIdNames.put(38, "promoVm");
            brIdNames.put(39, "audioVm");
            brIdNames.put(40, "limitMin");
            brIdNames.put(41, "positiveText");
            brIdNames.put(42, "hasWx");
            // 43 is the highest id. Short names such as "avm", "hvm", "uvm" and "vm" are separate
            // entries and are found only by their number.
            brIdNames.put(43, "user");
        }
    }

    /**
     * A holder for the table from tag to resource id, read only by getLayoutId and initialized on
     * first access like BrIdMap. Its keys must equal the strings the bind methods compare. If a
     * key differs by one character, getLayoutId returns 0 for a tag the bind case would accept.
     */
    private static class LayoutIdMap {
        /**
         * Holds 117 keys, one per local constant. Lookup matches the whole string, case included,
         * so "layout/layout_v_info_0" and "layout/layout_v_info_vp_0" are unrelated keys.
         */
        static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(117);

        static {
            // A full round trip: "layout/icn_layout_honey_relation_0" gives
            // R.layout.icn_layout_honey_relation here, layoutIds turns that into 1, (1 - 1) / 50 =
            // 0 selects bindGroup1, and the same tag there yields UserHoneyBinding.
            layoutIdMap.put("layout/icn_layout_honey_relation_0", R.layout.icn_layout_honey_relation);
            layoutIdMap.put("layout/inc_chat_room_analyses_0", R.layout.inc_chat_room_analyses);
            layoutIdMap.put("layout/inc_exhitbit_bottoms_0", R.layout.inc_exhitbit_bottoms);
            layoutIdMap.put("layout/inc_gift_panel_0", R.layout.inc_gift_panel);
            layoutIdMap.put("layout/inc_item_opt_ic_0", R.layout.inc_item_opt_ic);
            layoutIdMap.put("layout/inc_layout_u_prop_0", R.layout.inc_layout_u_prop);
            layoutIdMap.put("layout/inc_prom_ca_0", R.layout.inc_prom_ca);
            layoutIdMap.put("layout/inc_room_bottom_actions_0", R.layout.inc_room_bottom_actions);
            layoutIdMap.put("layout/inc_v_info_action_0", R.layout.inc_v_info_action);
            layoutIdMap.put("layout/inc_v_info_media_0", R.layout.inc_v_info_media);
            layoutIdMap.put("layout/inc_vertical_prop_0", R.layout.inc_vertical_prop);
            layoutIdMap.put("layout/item_admin_item_0", R.layout.item_admin_item);
            layoutIdMap.put("layout/item_black_user_0", R.layout.item_black_user);
            layoutIdMap.put("layout/item_call_log_0", R.layout.item_call_log);
            layoutIdMap.put("layout/item_call_record_0", R.layout.item_call_record);
            layoutIdMap.put("layout/item_em_pay_method_0", R.layout.item_em_pay_method);
            layoutIdMap.put("layout/item_em_pay_sku_0", R.layout.item_em_pay_sku);
            layoutIdMap.put("layout/item_env_deg_0", R.layout.item_env_deg);
            layoutIdMap.put("layout/item_exhibit_0", R.layout.item_exhibit);
            layoutIdMap.put("layout/item_exhibit_add_0", R.layout.item_exhibit_add);
            layoutIdMap.put("layout/item_exhibit_price_0", R.layout.item_exhibit_price);
            layoutIdMap.put("layout/item_exhibit_show_0", R.layout.item_exhibit_show);
            layoutIdMap.put("layout/item_exhibit_video_0", R.layout.item_exhibit_video);
            layoutIdMap.put("layout/item_gift_user_0", R.layout.item_gift_user);
            layoutIdMap.put("layout/item_grid_call_0", R.layout.item_grid_call);
            layoutIdMap.put("layout/item_list_sel_0", R.layout.item_list_sel);
            layoutIdMap.put("layout/item_loudspeaker_0", R.layout.item_loudspeaker);
            layoutIdMap.put("layout/item_m_setting_0", R.layout.item_m_setting);
            layoutIdMap.put("layout/item_mic_queue_0", R.layout.item_mic_queue);
            layoutIdMap.put("layout/item_miscellaneous_0", R.layout.item_miscellaneous);
            layoutIdMap.put("layout/item_miscellaneous_sq_0", R.layout.item_miscellaneous_sq);
            layoutIdMap.put("layout/item_perm_0", R.layout.item_perm);
            layoutIdMap.put("layout/item_prepub_exhibit_0", R.layout.item_prepub_exhibit);
            layoutIdMap.put("layout/item_rank_list_0", R.layout.item_rank_list);
            layoutIdMap.put("layout/item_share_detail_0", R.layout.item_share_detail);
            layoutIdMap.put("layout/item_share_method_0", R.layout.item_share_method);
            layoutIdMap.put("layout/item_text_single_0", R.layout.item_text_single);
            layoutIdMap.put("layout/item_user_lite_0", R.layout.item_user_lite);
            layoutIdMap.put("layout/item_user_lite_m_0", R.layout.item_user_lite_m);
            layoutIdMap.put("layout/item_user_s2_0", R.layout.item_user_s2);
            layoutIdMap.put("layout/item_v_exhibit_0", R.layout.item_v_exhibit);
            layoutIdMap.put("layout/item_v_info_media_pic_0", R.layout.item_v_info_media_pic);
            layoutIdMap.put("layout/item_v_info_media_video_0", R.layout.item_v_info_media_video);
            layoutIdMap.put("layout/layout_about_0", R.layout.layout_about);
            layoutIdMap.put("layout/layout_bottom_em_normal_0", R.layout.layout_bottom_em_normal);
            layoutIdMap.put("layout/layout_bottom_em_wallet_0", R.layout.layout_bottom_em_wallet);
            layoutIdMap.put("layout/layout_bottom_em_wallet_no_eng_0", R.layout.layout_bottom_em_wallet_no_eng);
            layoutIdMap.put("layout/layout_bottom_list_selector_0", R.layout.layout_bottom_list_selector);
            layoutIdMap.put("layout/layout_caster_home_0", R.layout.layout_caster_home);
            layoutIdMap.put("layout/layout_caster_pub_0", R.layout.layout_caster_pub);
            layoutIdMap.put("layout/layout_chat_room_1_0", R.layout.layout_chat_room_1);
            layoutIdMap.put("layout/layout_chat_room_4_0", R.layout.layout_chat_room_4);
            layoutIdMap.put("layout/layout_chat_room_8_0", R.layout.layout_chat_room_8);
            layoutIdMap.put("layout/layout_chat_room_v_0", R.layout.layout_chat_room_v);
            layoutIdMap.put("layout/layout_creating_room_opt_0", R.layout.layout_creating_room_opt);
            layoutIdMap.put("layout/layout_embeded_wallet_0", R.layout.layout_embeded_wallet);
            layoutIdMap.put("layout/layout_env_deg_0", R.layout.layout_env_deg);
            layoutIdMap.put("layout/layout_exhibit_buy_confirm_0", R.layout.layout_exhibit_buy_confirm);
            layoutIdMap.put("layout/layout_exhibit_delete_confirm_0", R.layout.layout_exhibit_delete_confirm);
            layoutIdMap.put("layout/layout_exhibit_detail_0", R.layout.layout_exhibit_detail);
            layoutIdMap.put("layout/layout_exhibit_detail_video_0", R.layout.layout_exhibit_detail_video);
            layoutIdMap.put("layout/layout_exhibit_publish_0", R.layout.layout_exhibit_publish);
            layoutIdMap.put("layout/layout_exhibit_video_page_0", R.layout.layout_exhibit_video_page);
            layoutIdMap.put("layout/layout_exhibit_widget_0", R.layout.layout_exhibit_widget);
            layoutIdMap.put("layout/layout_home_call_0", R.layout.layout_home_call);
            layoutIdMap.put("layout/layout_im_0", R.layout.layout_im);
            layoutIdMap.put("layout/layout_im_cost_by_0", R.layout.layout_im_cost_by);
            layoutIdMap.put("layout/layout_img_show_0", R.layout.layout_img_show);
            layoutIdMap.put("layout/layout_live_user_0", R.layout.layout_live_user);
            layoutIdMap.put("layout/layout_login_code_0", R.layout.layout_login_code);
            layoutIdMap.put("layout/layout_login_phone_0", R.layout.layout_login_phone);
            layoutIdMap.put("layout/layout_main_bt_0", R.layout.layout_main_bt);
            layoutIdMap.put("layout/layout_main_caster_0", R.layout.layout_main_caster);
            layoutIdMap.put("layout/layout_mian_room_sub_tabs_0", R.layout.layout_mian_room_sub_tabs);
            layoutIdMap.put("layout/layout_mic_queue_0", R.layout.layout_mic_queue);
            layoutIdMap.put("layout/layout_mix_lives_0", R.layout.layout_mix_lives);
            layoutIdMap.put("layout/layout_mix_user_s_0", R.layout.layout_mix_user_s);
            layoutIdMap.put("layout/layout_my_income_0", R.layout.layout_my_income);
            layoutIdMap.put("layout/layout_my_overview_0", R.layout.layout_my_overview);
            layoutIdMap.put("layout/layout_my_wallets_0", R.layout.layout_my_wallets);
            layoutIdMap.put("layout/layout_perm_alert1_0", R.layout.layout_perm_alert1);
            layoutIdMap.put("layout/layout_perm_finished_0", R.layout.layout_perm_finished);
            layoutIdMap.put("layout/layout_phone_bind_0", R.layout.layout_phone_bind);
            layoutIdMap.put("layout/layout_poli_guide_0", R.layout.layout_poli_guide);
            layoutIdMap.put("layout/layout_pop_recomm_0", R.layout.layout_pop_recomm);
            layoutIdMap.put("layout/layout_pop_recomm2_0", R.layout.layout_pop_recomm2);
            layoutIdMap.put("layout/layout_promo_get_0", R.layout.layout_promo_get);
            layoutIdMap.put("layout/layout_rank_list_0", R.layout.layout_rank_list);
            layoutIdMap.put("layout/layout_ranking_global_0", R.layout.layout_ranking_global);
            layoutIdMap.put("layout/layout_real_user_0", R.layout.layout_real_user);
            layoutIdMap.put("layout/layout_refresh_list_0", R.layout.layout_refresh_list);
            layoutIdMap.put("layout/layout_reporting_0", R.layout.layout_reporting);
            layoutIdMap.put("layout/layout_room_admins_0", R.layout.layout_room_admins);
            layoutIdMap.put("layout/layout_share_detail_0", R.layout.layout_share_detail);
            layoutIdMap.put("layout/layout_share_detail_ov_0", R.layout.layout_share_detail_ov);
            layoutIdMap.put("layout/layout_share_method_0", R.layout.layout_share_method);
            layoutIdMap.put("layout/layout_share_ov_0", R.layout.layout_share_ov);
            layoutIdMap.put("layout/layout_simple_exhibition_0", R.layout.layout_simple_exhibition);
            layoutIdMap.put("layout/layout_simple_rooms_0", R.layout.layout_simple_rooms);
            layoutIdMap.put("layout/layout_splash_ov_0", R.layout.layout_splash_ov);
            layoutIdMap.put("layout/layout_tab_im_0", R.layout.layout_tab_im);
            layoutIdMap.put("layout/layout_u_impression_s_0", R.layout.layout_u_impression_s);
            layoutIdMap.put("layout/layout_u_sum_0", R.layout.layout_u_sum);
            layoutIdMap.put("layout/layout_user_baseinfo_0", R.layout.layout_user_baseinfo);
            layoutIdMap.put("layout/layout_user_detail_0", R.layout.layout_user_detail);
            layoutIdMap.put("layout/layout_user_property_0", R.layout.layout_user_property);
            layoutIdMap.put("layout/layout_user_s2_0", R.layout.layout_user_s2);
            layoutIdMap.put("layout/layout_user_search2_0", R.layout.layout_user_search2);
            layoutIdMap.put("layout/layout_v_info_0", R.layout.layout_v_info);
            layoutIdMap.put("layout/layout_v_info_media_mo_0", R.layout.layout_v_info_media_mo);
            layoutIdMap.put("layout/layout_v_info_vp_0", R.layout.layout_v_info_vp);
            layoutIdMap.put("layout/layout_v_req_0", R.layout.layout_v_req);
            layoutIdMap.put("layout/layout_v_room_opts_0", R.layout.layout_v_room_opts);
            layoutIdMap.put("layout/layout_v_set_0", R.layout.layout_v_set);
            layoutIdMap.put("layout/layout_v_set_mo_0", R.layout.layout_v_set_mo);
            layoutIdMap.put("layout/layout_wx_by_0", R.layout.layout_wx_by);
            // The last entry. The order of these puts follows layoutIds, but HashMap lookup does
            // not depend on insertion order.
            layoutIdMap.put("layout/layout_wx_mod_0", R.layout.layout_wx_mod);
        }
    }
}
