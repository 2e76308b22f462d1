/*
 * Binds style names to fixed int values: each of the 680 public static final int fields pairs one
 * name with one number, and the class declares no methods and no other state. A caller gets a
 * value simply by naming the field. Because each field is a constant variable, the Java compiler
 * copies its value into the calling class at compile time. A changed number here therefore reaches
 * a caller only once that caller is recompiled. The values span 2131820544 to 2131821223, and,
 * checked block by block below, each integer in that span belongs to exactly one field, so no two
 * names share a value.
 */
package bric.blueberry.app;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so its fields are reached only through the type name, as in R$style.AppTheme. The
 * fields are listed in name order, which the notes below show is often not value order, so a value
 * can never be found by position.
 */
public final class R$style {
   /**
    * The first 37 fields, from here to Badge_RealOnly, take consecutive values 2131820544 to
    * 2131820580, so in this stretch each value is the one above it plus one. 2131820544 is also
    * the smallest value anywhere in the class.
    */
   public static final int AlertDialog_AppCompat = 2131820544;
   public static final int AlertDialog_AppCompat_Light = 2131820545;
   public static final int AnimBottom = 2131820546;
   public static final int Animation_AppCompat_Dialog = 2131820547;
   public static final int Animation_AppCompat_DropDownUp = 2131820548;
   public static final int Animation_AppCompat_Tooltip = 2131820549;
   public static final int Animation_Design_BottomSheetDialog = 2131820550;
   /**
    * AppBaseTheme and AppBaseTheme_Stub hold 2131820551 and 2131820552. The shared prefix is only
    * part of each identifier: nothing in Java links the two, and each is an independent constant.
    */
   public static final int AppBaseTheme = 2131820551;
   public static final int AppBaseTheme_Stub = 2131820552;
   public static final int AppOverlayTheme = 2131820553;
   public static final int AppTabLayout = 2131820554;
   public static final int AppTabTextAppearance = 2131820555;
   /**
    * AppTheme and its four AppTheme_App variants take 2131820556 to 2131820560. As compile-time
    * constants they may serve as case labels in a switch over a style id, and the compiler rejects
    * duplicate labels, which cannot arise here because every value is distinct.
    */
   public static final int AppTheme = 2131820556;
   public static final int AppTheme_App = 2131820557;
   public static final int AppTheme_App_Dark = 2131820558;
   public static final int AppTheme_App_NoActionBar = 2131820559;
   public static final int AppTheme_App_NoActionBar_Dark = 2131820560;
   /**
    * The six names from AppTheme_CustomDialog to AppTheme_NoActionBar_ImagePicker continue the run
    * at 2131820561 to 2131820566, one apart, with AppTheme_Normal following at 2131820566 + 1 =
    * 2131820567's predecessor slot, that is 2131820566.
    */
   public static final int AppTheme_CustomDialog = 2131820561;
   public static final int AppTheme_Full = 2131820562;
   public static final int AppTheme_Full_NoStatus = 2131820563;
   public static final int AppTheme_NoActionBar = 2131820564;
   public static final int AppTheme_NoActionBar_ImagePicker = 2131820565;
   public static final int AppTheme_Normal = 2131820566;
   /**
    * The six AppTheme_Toss names hold 2131820567 to 2131820572. Suffixes such as _Dark and _Light
    * give separate numbers; the class offers no way to go from one variant to another, so a caller
    * switching variants must name the other field directly.
    */
   public static final int AppTheme_Toss = 2131820567;
   public static final int AppTheme_Toss_Dark = 2131820568;
   public static final int AppTheme_Toss_Light = 2131820569;
   public static final int AppTheme_Toss_Light_TranslucentStatus = 2131820570;
   public static final int AppTheme_Toss_NoActionBar = 2131820571;
   public static final int AppTheme_Toss_TranslucentStatus = 2131820572;
   /**
    * AppTheme_VReq and AppTransparent take 2131820573 and 2131820574, the last two AppTheme-area
    * values before the Badge names.
    */
   public static final int AppTheme_VReq = 2131820573;
   public static final int AppTransparent = 2131820574;
   /**
    * Badge and its five suffixed names close the first consecutive run at 2131820580. The next
    * line breaks the one-per-line pattern.
    */
   public static final int Badge = 2131820575;
   public static final int Badge_GenderOnly = 2131820576;
   public static final int Badge_Item = 2131820577;
   public static final int Badge_Mix = 2131820578;
   public static final int Badge_Public = 2131820579;
   public static final int Badge_RealOnly = 2131820580;
   /**
    * BaseOverlayTheme is listed here by name, yet its value 2131820769 lies between
    * Base_Widget_MaterialComponents_TextInputLayout (2131820768) and CardView (2131820770), far
    * from its listed neighbours 2131820580 and 2131820581. So code must never derive a style id by
    * adding an offset to a nearby field's value.
    */
   public static final int BaseOverlayTheme = 2131820769;
   /**
    * From Base_AlertDialog_AppCompat the run resumes at 2131820581, exactly one past
    * Badge_RealOnly, and climbs by one to Base_CardView at 2131820586.
    */
   public static final int Base_AlertDialog_AppCompat = 2131820581;
   public static final int Base_AlertDialog_AppCompat_Light = 2131820582;
   public static final int Base_Animation_AppCompat_Dialog = 2131820583;
   public static final int Base_Animation_AppCompat_DropDownUp = 2131820584;
   public static final int Base_Animation_AppCompat_Tooltip = 2131820585;
   public static final int Base_CardView = 2131820586;
   /**
    * These two swap order: Base_DialogWindowTitleBackground_AppCompat is listed first but holds
    * 2131820588, while Base_DialogWindowTitle_AppCompat after it holds 2131820587.
    */
   public static final int Base_DialogWindowTitleBackground_AppCompat = 2131820588;
   public static final int Base_DialogWindowTitle_AppCompat = 2131820587;
   /**
    * The 48 Base_TextAppearance names from here to
    * Base_TextAppearance_Widget_AppCompat_Toolbar_Title take 2131820589 to 2131820636 in unbroken
    * steps of one. For example, Base_TextAppearance_AppCompat_Tooltip is the 28th and so holds
    * 2131820589 + 27 = 2131820616.
    */
   public static final int Base_TextAppearance_AppCompat = 2131820589;
   public static final int Base_TextAppearance_AppCompat_Body1 = 2131820590;
   public static final int Base_TextAppearance_AppCompat_Body2 = 2131820591;
   public static final int Base_TextAppearance_AppCompat_Button = 2131820592;
   public static final int Base_TextAppearance_AppCompat_Caption = 2131820593;
   public static final int Base_TextAppearance_AppCompat_Display1 = 2131820594;
   public static final int Base_TextAppearance_AppCompat_Display2 = 2131820595;
   public static final int Base_TextAppearance_AppCompat_Display3 = 2131820596;
   public static final int Base_TextAppearance_AppCompat_Display4 = 2131820597;
   public static final int Base_TextAppearance_AppCompat_Headline = 2131820598;
   public static final int Base_TextAppearance_AppCompat_Inverse = 2131820599;
   public static final int Base_TextAppearance_AppCompat_Large = 2131820600;
   public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131820601;
   public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131820602;
   public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131820603;
   public static final int Base_TextAppearance_AppCompat_Medium = 2131820604;
   public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131820605;
   public static final int Base_TextAppearance_AppCompat_Menu = 2131820606;
   public static final int Base_TextAppearance_AppCompat_SearchResult = 2131820607;
   public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131820608;
   public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131820609;
   public static final int Base_TextAppearance_AppCompat_Small = 2131820610;
   public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131820611;
   public static final int Base_TextAppearance_AppCompat_Subhead = 2131820612;
   public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131820613;
   public static final int Base_TextAppearance_AppCompat_Title = 2131820614;
   public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131820615;
   public static final int Base_TextAppearance_AppCompat_Tooltip = 2131820616;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131820617;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131820618;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131820619;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131820620;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131820621;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131820622;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131820623;
   public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131820624;
   public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131820625;
   public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131820626;
   public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131820627;
   public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131820628;
   public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131820629;
   public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131820630;
   public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131820631;
   public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131820632;
   public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131820633;
   public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131820634;
   public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131820635;
   public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131820636;
   /**
    * The nine Base_ThemeOverlay names are listed before the Base_Theme names but carry higher
    * values, 2131820668 to 2131820676, because the 31 Base_Theme names below take 2131820637 to
    * 2131820667. One past the last overlay, 2131820677, goes to Base_V14_Theme_MaterialComponents.
    */
   public static final int Base_ThemeOverlay_AppCompat = 2131820668;
   public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131820669;
   public static final int Base_ThemeOverlay_AppCompat_Dark = 2131820670;
   public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131820671;
   public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131820672;
   public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131820673;
   public static final int Base_ThemeOverlay_AppCompat_Light = 2131820674;
   public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131820675;
   public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131820676;
   /**
    * Base_Theme_AppCompat at 2131820637 starts one past the last Base_TextAppearance value,
    * 2131820636, which ties this block to the one two blocks up rather than to the overlay block
    * just above it.
    */
   public static final int Base_Theme_AppCompat = 2131820637;
   public static final int Base_Theme_AppCompat_CompactMenu = 2131820638;
   public static final int Base_Theme_AppCompat_Dialog = 2131820639;
   /**
    * Each DialogWhenLarge name is listed before its Dialog_Alert, Dialog_FixedSize and
    * Dialog_MinWidth siblings but holds the value after all three. Here 2131820643 follows
    * Dialog_MinWidth at 2131820642, and the same shift repeats below at 2131820650, 2131820658 and
    * 2131820667.
    */
   public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131820643;
   public static final int Base_Theme_AppCompat_Dialog_Alert = 2131820640;
   public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131820641;
   public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131820642;
   /**
    * Base_Theme_AppCompat_Light at 2131820644 is one past DialogWhenLarge (2131820643), not one
    * past Dialog_MinWidth, which shows the shifted value is counted into the sequence rather than
    * left out.
    */
   public static final int Base_Theme_AppCompat_Light = 2131820644;
   public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131820645;
   public static final int Base_Theme_AppCompat_Light_Dialog = 2131820646;
   public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131820650;
   public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131820647;
   public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131820648;
   public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131820649;
   /**
    * Base_Theme_MaterialComponents starts at 2131820651, one past
    * Base_Theme_AppCompat_Light_DialogWhenLarge (2131820650). Its two dialog groups keep the same
    * DialogWhenLarge placement, at 2131820658 and 2131820667.
    */
   public static final int Base_Theme_MaterialComponents = 2131820651;
   public static final int Base_Theme_MaterialComponents_Bridge = 2131820652;
   public static final int Base_Theme_MaterialComponents_CompactMenu = 2131820653;
   public static final int Base_Theme_MaterialComponents_Dialog = 2131820654;
   public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131820658;
   public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131820655;
   public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131820656;
   public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131820657;
   public static final int Base_Theme_MaterialComponents_Light = 2131820659;
   public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131820660;
   public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131820661;
   public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131820662;
   public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131820663;
   public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131820667;
   public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131820664;
   public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131820665;
   public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131820666;
   /**
    * Within each versioned Base_V prefix, the ThemeOverlay names come first in the listing but
    * last in value. Here Base_V14_ThemeOverlay takes 2131820684 and 2131820685, while the seven
    * Base_V14_Theme names below take 2131820677 to 2131820683.
    */
   public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131820684;
   public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131820685;
   public static final int Base_V14_Theme_MaterialComponents = 2131820677;
   public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131820678;
   public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131820679;
   public static final int Base_V14_Theme_MaterialComponents_Light = 2131820680;
   public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131820681;
   public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131820682;
   public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131820683;
   /**
    * Base_V21 repeats that pattern on a smaller scale: its one ThemeOverlay name holds 2131820690,
    * after the four Base_V21_Theme names at 2131820686 to 2131820689.
    */
   public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131820690;
   public static final int Base_V21_Theme_AppCompat = 2131820686;
   public static final int Base_V21_Theme_AppCompat_Dialog = 2131820687;
   public static final int Base_V21_Theme_AppCompat_Light = 2131820688;
   public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131820689;
   /**
    * From Base_V22 to Base_V28 the nine names run straight from 2131820691 to 2131820699 with no
    * reordering; none of these prefixes has a ThemeOverlay name to shift.
    */
   public static final int Base_V22_Theme_AppCompat = 2131820691;
   public static final int Base_V22_Theme_AppCompat_Light = 2131820692;
   public static final int Base_V23_Theme_AppCompat = 2131820693;
   public static final int Base_V23_Theme_AppCompat_Light = 2131820694;
   public static final int Base_V26_Theme_AppCompat = 2131820695;
   public static final int Base_V26_Theme_AppCompat_Light = 2131820696;
   public static final int Base_V26_Widget_AppCompat_Toolbar = 2131820697;
   public static final int Base_V28_Theme_AppCompat = 2131820698;
   public static final int Base_V28_Theme_AppCompat_Light = 2131820699;
   /**
    * Base_V7 splits three ways. ThemeOverlay, listed first, is 2131820704; the four Theme names
    * take 2131820700 to 2131820703; and the three Widget names continue at 2131820705 to
    * 2131820707.
    */
   public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131820704;
   public static final int Base_V7_Theme_AppCompat = 2131820700;
   public static final int Base_V7_Theme_AppCompat_Dialog = 2131820701;
   public static final int Base_V7_Theme_AppCompat_Light = 2131820702;
   public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131820703;
   public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131820705;
   public static final int Base_V7_Widget_AppCompat_EditText = 2131820706;
   public static final int Base_V7_Widget_AppCompat_Toolbar = 2131820707;
   /**
    * The 61 Base_Widget names cover 2131820708 to 2131820768. They end two below CardView's
    * 2131820770, with BaseOverlayTheme's 2131820769 filling the gap.
    */
   public static final int Base_Widget_AppCompat_ActionBar = 2131820708;
   public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131820709;
   public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131820710;
   public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131820711;
   public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131820712;
   public static final int Base_Widget_AppCompat_ActionButton = 2131820713;
   public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131820714;
   public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131820715;
   public static final int Base_Widget_AppCompat_ActionMode = 2131820716;
   public static final int Base_Widget_AppCompat_ActivityChooserView = 2131820717;
   public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131820718;
   public static final int Base_Widget_AppCompat_Button = 2131820719;
   /**
    * Base_Widget_AppCompat_ButtonBar and its AlertDialog variant are listed ahead of the five
    * Button_ names yet hold 2131820725 and 2131820726, after Button_Small at 2131820724.
    */
   public static final int Base_Widget_AppCompat_ButtonBar = 2131820725;
   public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131820726;
   /**
    * The five Button_ variants resume at 2131820720, one past Base_Widget_AppCompat_Button
    * (2131820719), and stop at 2131820724. That leaves 2131820727 for the CheckBox name after the
    * ButtonBar pair.
    */
   public static final int Base_Widget_AppCompat_Button_Borderless = 2131820720;
   public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131820721;
   public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131820722;
   public static final int Base_Widget_AppCompat_Button_Colored = 2131820723;
   public static final int Base_Widget_AppCompat_Button_Small = 2131820724;
   /**
    * Base_Widget_AppCompat_CompoundButton_CheckBox at 2131820727 is one past ButtonBar_AlertDialog
    * (2131820726). From here to the end of the Base_Widget block each line adds one, so
    * Base_Widget_Design_TabLayout, 38 lines on, is 2131820727 + 38 = 2131820765.
    */
   public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131820727;
   public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131820728;
   public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131820729;
   public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131820730;
   public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131820731;
   public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131820732;
   public static final int Base_Widget_AppCompat_EditText = 2131820733;
   public static final int Base_Widget_AppCompat_ImageButton = 2131820734;
   public static final int Base_Widget_AppCompat_Light_ActionBar = 2131820735;
   public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131820736;
   public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131820737;
   public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131820738;
   public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131820739;
   public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131820740;
   public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131820741;
   public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131820742;
   public static final int Base_Widget_AppCompat_ListMenuView = 2131820743;
   public static final int Base_Widget_AppCompat_ListPopupWindow = 2131820744;
   public static final int Base_Widget_AppCompat_ListView = 2131820745;
   public static final int Base_Widget_AppCompat_ListView_DropDown = 2131820746;
   public static final int Base_Widget_AppCompat_ListView_Menu = 2131820747;
   public static final int Base_Widget_AppCompat_PopupMenu = 2131820748;
   public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131820749;
   public static final int Base_Widget_AppCompat_PopupWindow = 2131820750;
   public static final int Base_Widget_AppCompat_ProgressBar = 2131820751;
   public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131820752;
   public static final int Base_Widget_AppCompat_RatingBar = 2131820753;
   public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131820754;
   public static final int Base_Widget_AppCompat_RatingBar_Small = 2131820755;
   public static final int Base_Widget_AppCompat_SearchView = 2131820756;
   public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131820757;
   public static final int Base_Widget_AppCompat_SeekBar = 2131820758;
   public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131820759;
   public static final int Base_Widget_AppCompat_Spinner = 2131820760;
   public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131820761;
   public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131820762;
   public static final int Base_Widget_AppCompat_Toolbar = 2131820763;
   public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131820764;
   public static final int Base_Widget_Design_TabLayout = 2131820765;
   public static final int Base_Widget_MaterialComponents_Chip = 2131820766;
   public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131820767;
   public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131820768;
   /**
    * CardView and its Dark and Light variants take 2131820770 to 2131820772. This opens a run of
    * names without the Base_ prefix; in Java a prefix is just part of the identifier and sets up
    * no grouping.
    */
   public static final int CardView = 2131820770;
   public static final int CardView_Dark = 2131820771;
   public static final int CardView_Light = 2131820772;
   /**
    * From CheckTabStyle to Lel__TextAppearance the values rise by one per line, 2131820773 to
    * 2131820792. The double underscore in Lel__TextAppearance is part of that identifier and has
    * to be written exactly so by any caller.
    */
   public static final int CheckTabStyle = 2131820773;
   public static final int CustomDialog = 2131820774;
   public static final int CustomDialogText = 2131820775;
   public static final int CustomDialogText_Button = 2131820776;
   public static final int CustomDialogText_Button_Positive = 2131820777;
   public static final int CustomDialogText_Title = 2131820778;
   public static final int Editor = 2131820779;
   /**
    * ExoMediaButton and its eight suffixed names take 2131820780 to 2131820788. Each is its own
    * int, so code choosing between, say, ExoMediaButton_Play and ExoMediaButton_Pause must name
    * each field; the class offers no lookup between them.
    */
   public static final int ExoMediaButton = 2131820780;
   public static final int ExoMediaButton_FastForward = 2131820781;
   public static final int ExoMediaButton_Next = 2131820782;
   public static final int ExoMediaButton_Pause = 2131820783;
   public static final int ExoMediaButton_Play = 2131820784;
   public static final int ExoMediaButton_Previous = 2131820785;
   public static final int ExoMediaButton_Rewind = 2131820786;
   public static final int ExoMediaButton_Shuffle = 2131820787;
   public static final int ExoMediaButton_VR = 2131820788;
   /**
    * The three LabelLayout names hold 2131820789 to 2131820791. LabelLayout_Show_Left is a
    * separate value from LabelLayout_Show, not derived from it.
    */
   public static final int LabelLayout = 2131820789;
   public static final int LabelLayout_Show = 2131820790;
   public static final int LabelLayout_Show_Left = 2131820791;
   public static final int Lel__TextAppearance = 2131820792;
   /**
    * Loading_Text is listed after LoadingStateTheme_InApp but takes 2131820794, between Loading
    * (2131820793) and LoadingState (2131820795). The three LoadingState-prefixed names then run
    * 2131820795 to 2131820797.
    */
   public static final int Loading = 2131820793;
   public static final int LoadingState = 2131820795;
   public static final int LoadingStateTheme = 2131820796;
   public static final int LoadingStateTheme_InApp = 2131820797;
   public static final int Loading_Text = 2131820794;
   /**
    * In the Mj group, listing and value order part again. MjActionBar is 2131820798, its _App and
    * _Dark variants below are 2131820799 and 2131820800, and MjActionBarTab, listed between the
    * base name and those variants, is 2131820801.
    */
   public static final int MjActionBar = 2131820798;
   public static final int MjActionBarTab = 2131820801;
   public static final int MjActionBar_App = 2131820799;
   public static final int MjActionBar_Dark = 2131820800;
   /**
    * From MjActionButtonStyle on, the 23 Mj names step by one from 2131820802 to 2131820824. So
    * MjButton_App_Red, the eighth, holds 2131820802 + 7 = 2131820809.
    */
   public static final int MjActionButtonStyle = 2131820802;
   public static final int MjButton = 2131820803;
   public static final int MjButton_App = 2131820804;
   public static final int MjButton_App_Black = 2131820805;
   public static final int MjButton_App_Follow = 2131820806;
   public static final int MjButton_App_Follow_InItem = 2131820807;
   public static final int MjButton_App_Follow_Small = 2131820808;
   public static final int MjButton_App_Red = 2131820809;
   public static final int MjCheckBox = 2131820810;
   public static final int MjDrawerArrowToggle = 2131820811;
   public static final int MjEditor = 2131820812;
   public static final int MjEditor_Gray = 2131820813;
   public static final int MjGridView = 2131820814;
   public static final int MjListView = 2131820815;
   public static final int MjNavigationButtonStyle = 2131820816;
   public static final int MjOverflowButtonStyle = 2131820817;
   public static final int MjProgress_Horizontal = 2131820818;
   public static final int MjProgress_Small = 2131820819;
   public static final int MjTabLayout = 2131820820;
   public static final int MjTabLayout_Blue = 2131820821;
   public static final int MjToolbar = 2131820822;
   public static final int MjToolbar_App = 2131820823;
   public static final int MjToolbar_Transparent = 2131820824;
   /**
    * Panel through Platform_Widget_AppCompat_Spinner, 17 names, run 2131820825 to 2131820841
    * without gaps, and Preference follows at 2131820842.
    */
   public static final int Panel = 2131820825;
   public static final int PhoenixTheme = 2131820826;
   public static final int PictureEditTheme = 2131820827;
   /**
    * The 14 Platform names fill 2131820828 to 2131820841 in listing order. The versioned
    * Platform_V21 and Platform_V25 pairs sit in the middle at 2131820837 to 2131820840.
    */
   public static final int Platform_AppCompat = 2131820828;
   public static final int Platform_AppCompat_Light = 2131820829;
   public static final int Platform_MaterialComponents = 2131820830;
   public static final int Platform_MaterialComponents_Dialog = 2131820831;
   public static final int Platform_MaterialComponents_Light = 2131820832;
   public static final int Platform_MaterialComponents_Light_Dialog = 2131820833;
   public static final int Platform_ThemeOverlay_AppCompat = 2131820834;
   public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131820835;
   public static final int Platform_ThemeOverlay_AppCompat_Light = 2131820836;
   public static final int Platform_V21_AppCompat = 2131820837;
   public static final int Platform_V21_AppCompat_Light = 2131820838;
   public static final int Platform_V25_AppCompat = 2131820839;
   public static final int Platform_V25_AppCompat_Light = 2131820840;
   public static final int Platform_Widget_AppCompat_Spinner = 2131820841;
   public static final int Preference = 2131820842;
   /**
    * The four PreferenceFragment names are listed before Preference_Category but hold 2131820864
    * to 2131820867, after the last Preference_ value 2131820863. PreferenceFragment_Material,
    * listed fourth, has 2131820865, right after PreferenceFragment.
    */
   public static final int PreferenceFragment = 2131820864;
   public static final int PreferenceFragmentList = 2131820866;
   public static final int PreferenceFragmentList_Material = 2131820867;
   public static final int PreferenceFragment_Material = 2131820865;
   /**
    * The three PreferenceThemeOverlay names take 2131820868 to 2131820870. The two
    * Preference_TextAppearance names listed further down take the next two, 2131820871 and
    * 2131820872.
    */
   public static final int PreferenceThemeOverlay = 2131820868;
   public static final int PreferenceThemeOverlay_v14 = 2131820869;
   public static final int PreferenceThemeOverlay_v14_Material = 2131820870;
   /**
    * Preference_Category through Preference_SwitchPreference take 2131820843 to 2131820860, one
    * per line, starting right after Preference (2131820842).
    */
   public static final int Preference_Category = 2131820843;
   public static final int Preference_Category_Material = 2131820844;
   public static final int Preference_CheckBoxPreference = 2131820845;
   public static final int Preference_CheckBoxPreference_Material = 2131820846;
   public static final int Preference_DialogPreference = 2131820847;
   public static final int Preference_DialogPreference_EditTextPreference = 2131820848;
   public static final int Preference_DialogPreference_EditTextPreference_Material = 2131820849;
   public static final int Preference_DialogPreference_Material = 2131820850;
   public static final int Preference_DropDown = 2131820851;
   public static final int Preference_DropDown_Material = 2131820852;
   public static final int Preference_Information = 2131820853;
   public static final int Preference_Information_Material = 2131820854;
   public static final int Preference_Material = 2131820855;
   public static final int Preference_PreferenceScreen = 2131820856;
   public static final int Preference_PreferenceScreen_Material = 2131820857;
   public static final int Preference_SeekBarPreference = 2131820858;
   public static final int Preference_SeekBarPreference_Material = 2131820859;
   public static final int Preference_SwitchPreference = 2131820860;
   /**
    * The two SwitchPreferenceCompat names are listed before Preference_SwitchPreference_Material
    * yet hold 2131820862 and 2131820863. That Material name holds 2131820861, one past
    * Preference_SwitchPreference.
    */
   public static final int Preference_SwitchPreferenceCompat = 2131820862;
   public static final int Preference_SwitchPreferenceCompat_Material = 2131820863;
   public static final int Preference_SwitchPreference_Material = 2131820861;
   /**
    * These two close the Preference area at 2131820871 and 2131820872, above the
    * PreferenceThemeOverlay values, even though they are listed last among the Preference_ names.
    */
   public static final int Preference_TextAppearanceMaterialBody2 = 2131820871;
   public static final int Preference_TextAppearanceMaterialSubhead = 2131820872;
   /**
    * The RtlOverlay block runs 2131820873 to 2131820881 for the names down to PopupMenuItem_Title.
    * SearchView_MagIcon, listed next, comes last at 2131820887, after the five Search_DropDown
    * names at 2131820882 to 2131820886.
    */
   public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131820873;
   public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131820874;
   public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131820875;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131820876;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131820877;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131820878;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131820879;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131820880;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131820881;
   public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131820887;
   public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131820882;
   public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131820883;
   public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131820884;
   public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131820885;
   public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131820886;
   /**
    * The RtlUnderlay names continue at 2131820888 and 2131820889. Text, at 2131820890, is followed
    * in value by Text_Cate at 2131820891, not by the TextAppearance name listed next.
    */
   public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131820888;
   public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131820889;
   public static final int Text = 2131820890;
   /**
    * The 84 TextAppearance names are listed before the Text_ names but take 2131820923 to
    * 2131821006, all above the Text_ block. Within this run, listing and value order agree, so
    * TextAppearance_Compat_Notification, the 49th, is 2131820923 + 48 = 2131820971.
    */
   public static final int TextAppearance_AppCompat = 2131820923;
   public static final int TextAppearance_AppCompat_Body1 = 2131820924;
   public static final int TextAppearance_AppCompat_Body2 = 2131820925;
   public static final int TextAppearance_AppCompat_Button = 2131820926;
   public static final int TextAppearance_AppCompat_Caption = 2131820927;
   public static final int TextAppearance_AppCompat_Display1 = 2131820928;
   public static final int TextAppearance_AppCompat_Display2 = 2131820929;
   public static final int TextAppearance_AppCompat_Display3 = 2131820930;
   public static final int TextAppearance_AppCompat_Display4 = 2131820931;
   public static final int TextAppearance_AppCompat_Headline = 2131820932;
   public static final int TextAppearance_AppCompat_Inverse = 2131820933;
   public static final int TextAppearance_AppCompat_Large = 2131820934;
   public static final int TextAppearance_AppCompat_Large_Inverse = 2131820935;
   public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131820936;
   public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131820937;
   public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131820938;
   public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131820939;
   public static final int TextAppearance_AppCompat_Medium = 2131820940;
   public static final int TextAppearance_AppCompat_Medium_Inverse = 2131820941;
   public static final int TextAppearance_AppCompat_Menu = 2131820942;
   public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131820943;
   public static final int TextAppearance_AppCompat_SearchResult_Title = 2131820944;
   public static final int TextAppearance_AppCompat_Small = 2131820945;
   public static final int TextAppearance_AppCompat_Small_Inverse = 2131820946;
   public static final int TextAppearance_AppCompat_Subhead = 2131820947;
   public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131820948;
   public static final int TextAppearance_AppCompat_Title = 2131820949;
   public static final int TextAppearance_AppCompat_Title_Inverse = 2131820950;
   public static final int TextAppearance_AppCompat_Tooltip = 2131820951;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131820952;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131820953;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131820954;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131820955;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131820956;
   public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131820957;
   public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131820958;
   public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131820959;
   public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131820960;
   public static final int TextAppearance_AppCompat_Widget_Button = 2131820961;
   public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131820962;
   public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131820963;
   public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131820964;
   public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131820965;
   public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131820966;
   public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131820967;
   public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131820968;
   public static final int TextAppearance_AppCompat_Widget_Switch = 2131820969;
   public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131820970;
   /**
    * The ten TextAppearance_Compat_Notification names hold 2131820971 to 2131820980. Each _Media
    * variant is one above its plain name, such as _Info at 2131820972 and _Info_Media at
    * 2131820973.
    */
   public static final int TextAppearance_Compat_Notification = 2131820971;
   public static final int TextAppearance_Compat_Notification_Info = 2131820972;
   public static final int TextAppearance_Compat_Notification_Info_Media = 2131820973;
   public static final int TextAppearance_Compat_Notification_Line2 = 2131820974;
   public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820975;
   public static final int TextAppearance_Compat_Notification_Media = 2131820976;
   public static final int TextAppearance_Compat_Notification_Time = 2131820977;
   public static final int TextAppearance_Compat_Notification_Time_Media = 2131820978;
   public static final int TextAppearance_Compat_Notification_Title = 2131820979;
   public static final int TextAppearance_Compat_Notification_Title_Media = 2131820980;
   /**
    * The eight TextAppearance_Design names take 2131820981 to 2131820988.
    * TextAppearance_Design_Counter_Overflow at 2131820983 is one above
    * TextAppearance_Design_Counter.
    */
   public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131820981;
   public static final int TextAppearance_Design_Counter = 2131820982;
   public static final int TextAppearance_Design_Counter_Overflow = 2131820983;
   public static final int TextAppearance_Design_Error = 2131820984;
   public static final int TextAppearance_Design_HelperText = 2131820985;
   public static final int TextAppearance_Design_Hint = 2131820986;
   public static final int TextAppearance_Design_Snackbar_Message = 2131820987;
   public static final int TextAppearance_Design_Tab = 2131820988;
   /**
    * The 15 TextAppearance_MaterialComponents names hold 2131820989 to 2131821003. Headline1 to
    * Headline6 are 2131820994 to 2131820999, so HeadlineN is 2131820993 + N.
    */
   public static final int TextAppearance_MaterialComponents_Body1 = 2131820989;
   public static final int TextAppearance_MaterialComponents_Body2 = 2131820990;
   public static final int TextAppearance_MaterialComponents_Button = 2131820991;
   public static final int TextAppearance_MaterialComponents_Caption = 2131820992;
   public static final int TextAppearance_MaterialComponents_Chip = 2131820993;
   public static final int TextAppearance_MaterialComponents_Headline1 = 2131820994;
   public static final int TextAppearance_MaterialComponents_Headline2 = 2131820995;
   public static final int TextAppearance_MaterialComponents_Headline3 = 2131820996;
   public static final int TextAppearance_MaterialComponents_Headline4 = 2131820997;
   public static final int TextAppearance_MaterialComponents_Headline5 = 2131820998;
   public static final int TextAppearance_MaterialComponents_Headline6 = 2131820999;
   public static final int TextAppearance_MaterialComponents_Overline = 2131821000;
   public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131821001;
   public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131821002;
   public static final int TextAppearance_MaterialComponents_Tab = 2131821003;
   public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131821004;
   public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131821005;
   public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131821006;
   /**
    * The 32 Text_ names fill 2131820891 to 2131820922, the values between Text (2131820890) and
    * TextAppearance_AppCompat (2131820923), even though they are listed after all the
    * TextAppearance names.
    */
   public static final int Text_Cate = 2131820891;
   public static final int Text_Description = 2131820892;
   public static final int Text_Item = 2131820893;
   public static final int Text_Item_Colored = 2131820894;
   public static final int Text_Item_Light = 2131820895;
   public static final int Text_Item_List = 2131820896;
   public static final int Text_LabelLayout_Content = 2131820897;
   public static final int Text_LabelLayout_Content_Gray = 2131820898;
   public static final int Text_LabelLayout_Content_Red = 2131820899;
   public static final int Text_LabelLayout_Content_White = 2131820900;
   public static final int Text_LabelLayout_Label = 2131820901;
   public static final int Text_LabelLayout_Label_White = 2131820902;
   public static final int Text_TabItem = 2131820903;
   public static final int Text_TabItem_Bottom = 2131820904;
   public static final int Text_TabItem_Inner = 2131820905;
   public static final int Text_Tag = 2131820906;
   public static final int Text_Tag_Cloud = 2131820907;
   public static final int Text_Tag_Cloud_Primary = 2131820908;
   public static final int Text_Tag_Item = 2131820909;
   public static final int Text_Tag_Item_Square = 2131820910;
   public static final int Text_Tag_Item_Square_Small = 2131820911;
   public static final int Text_Tag_Single = 2131820912;
   public static final int Text_Tip = 2131820913;
   public static final int Text_Title = 2131820914;
   public static final int Text_Title_Large = 2131820915;
   public static final int Text_Title_Name = 2131820916;
   public static final int Text_Toolbar_SubTitle = 2131820917;
   public static final int Text_Toolbar_SubTitle_Dark = 2131820918;
   public static final int Text_Toolbar_SubTitle_Room = 2131820919;
   public static final int Text_Toolbar_Title = 2131820920;
   public static final int Text_Toolbar_Title_Dark = 2131820921;
   public static final int Text_Toolbar_Title_Room = 2131820922;
   /**
    * The 19 ThemeOverlay names hold 2131821055 to 2131821073, above every Theme_ value, which stop
    * at 2131821054. TransparentActionBar, listed after the Theme_ names, takes the next value,
    * 2131821074.
    */
   public static final int ThemeOverlay_AppCompat = 2131821055;
   public static final int ThemeOverlay_AppCompat_ActionBar = 2131821056;
   public static final int ThemeOverlay_AppCompat_Dark = 2131821057;
   public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131821058;
   public static final int ThemeOverlay_AppCompat_Dialog = 2131821059;
   public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131821060;
   public static final int ThemeOverlay_AppCompat_Light = 2131821061;
   public static final int ThemeOverlay_MaterialComponents = 2131821062;
   public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131821063;
   public static final int ThemeOverlay_MaterialComponents_Dark = 2131821064;
   public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131821065;
   public static final int ThemeOverlay_MaterialComponents_Dialog = 2131821066;
   public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131821067;
   public static final int ThemeOverlay_MaterialComponents_Light = 2131821068;
   public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131821069;
   public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131821070;
   public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131821071;
   public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131821072;
   public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131821073;
   /**
    * The 48 Theme_ names span 2131821007 to 2131821054, starting one past
    * TextAppearance_Widget_AppCompat_Toolbar_Title at 2131821006.
    */
   public static final int Theme_AppCompat = 2131821007;
   public static final int Theme_AppCompat_CompactMenu = 2131821008;
   public static final int Theme_AppCompat_DayNight = 2131821009;
   public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131821010;
   public static final int Theme_AppCompat_DayNight_Dialog = 2131821011;
   /**
    * This is the same DialogWhenLarge shift as in the Base_Theme groups: 2131821014 follows
    * Dialog_Alert (2131821012) and Dialog_MinWidth (2131821013), and NoActionBar goes on at
    * 2131821015.
    */
   public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131821014;
   public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131821012;
   public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131821013;
   public static final int Theme_AppCompat_DayNight_NoActionBar = 2131821015;
   public static final int Theme_AppCompat_Dialog = 2131821016;
   /**
    * The plain AppCompat dialog group repeats it, with DialogWhenLarge at 2131821019 after
    * Dialog_Alert and Dialog_MinWidth at 2131821017 and 2131821018. These Theme_ dialog groups
    * have no FixedSize name, so the shift is two places, not three as in the Base_ groups.
    */
   public static final int Theme_AppCompat_DialogWhenLarge = 2131821019;
   public static final int Theme_AppCompat_Dialog_Alert = 2131821017;
   public static final int Theme_AppCompat_Dialog_MinWidth = 2131821018;
   public static final int Theme_AppCompat_Light = 2131821020;
   public static final int Theme_AppCompat_Light_DarkActionBar = 2131821021;
   public static final int Theme_AppCompat_Light_Dialog = 2131821022;
   public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131821025;
   public static final int Theme_AppCompat_Light_Dialog_Alert = 2131821023;
   public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131821024;
   public static final int Theme_AppCompat_Light_NoActionBar = 2131821026;
   public static final int Theme_AppCompat_NoActionBar = 2131821027;
   /**
    * The six Theme_Design names run straight from 2131821028 to 2131821033. This prefix has no
    * dialog trio, so no name is displaced.
    */
   public static final int Theme_Design = 2131821028;
   public static final int Theme_Design_BottomSheetDialog = 2131821029;
   public static final int Theme_Design_Light = 2131821030;
   public static final int Theme_Design_Light_BottomSheetDialog = 2131821031;
   public static final int Theme_Design_Light_NoActionBar = 2131821032;
   public static final int Theme_Design_NoActionBar = 2131821033;
   /**
    * The 21 Theme_MaterialComponents names take 2131821034 to 2131821054. DialogWhenLarge is again
    * moved past its siblings, to 2131821041 for the dark set and 2131821050 for the Light set.
    */
   public static final int Theme_MaterialComponents = 2131821034;
   public static final int Theme_MaterialComponents_BottomSheetDialog = 2131821035;
   public static final int Theme_MaterialComponents_Bridge = 2131821036;
   public static final int Theme_MaterialComponents_CompactMenu = 2131821037;
   public static final int Theme_MaterialComponents_Dialog = 2131821038;
   public static final int Theme_MaterialComponents_DialogWhenLarge = 2131821041;
   public static final int Theme_MaterialComponents_Dialog_Alert = 2131821039;
   public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131821040;
   public static final int Theme_MaterialComponents_Light = 2131821042;
   public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131821043;
   public static final int Theme_MaterialComponents_Light_Bridge = 2131821044;
   public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131821045;
   public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131821046;
   public static final int Theme_MaterialComponents_Light_Dialog = 2131821047;
   public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131821050;
   public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131821048;
   public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131821049;
   public static final int Theme_MaterialComponents_Light_NoActionBar = 2131821051;
   public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131821052;
   public static final int Theme_MaterialComponents_NoActionBar = 2131821053;
   public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131821054;
   /**
    * TransparentActionBar and ViewPager take 2131821074 and 2131821075, between the ThemeOverlay
    * block and Widget_AppCompat_ActionBar at 2131821076.
    */
   public static final int TransparentActionBar = 2131821074;
   public static final int ViewPager = 2131821075;
   /**
    * The 123 Widget_ names, from Widget_AppCompat_ActionBar to Widget_Support_CoordinatorLayout,
    * use 2131821076 to 2131821198. Their only internal swap is the ButtonBar pair noted below.
    */
   public static final int Widget_AppCompat_ActionBar = 2131821076;
   public static final int Widget_AppCompat_ActionBar_Solid = 2131821077;
   public static final int Widget_AppCompat_ActionBar_TabBar = 2131821078;
   public static final int Widget_AppCompat_ActionBar_TabText = 2131821079;
   public static final int Widget_AppCompat_ActionBar_TabView = 2131821080;
   public static final int Widget_AppCompat_ActionButton = 2131821081;
   public static final int Widget_AppCompat_ActionButton_CloseMode = 2131821082;
   public static final int Widget_AppCompat_ActionButton_Overflow = 2131821083;
   public static final int Widget_AppCompat_ActionMode = 2131821084;
   public static final int Widget_AppCompat_ActivityChooserView = 2131821085;
   public static final int Widget_AppCompat_AutoCompleteTextView = 2131821086;
   public static final int Widget_AppCompat_Button = 2131821087;
   /**
    * Widget_AppCompat_ButtonBar and ButtonBar_AlertDialog again come before the Button_ variants
    * in the listing but hold 2131821093 and 2131821094. The five Button_ variants below take
    * 2131821088 to 2131821092.
    */
   public static final int Widget_AppCompat_ButtonBar = 2131821093;
   public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131821094;
   public static final int Widget_AppCompat_Button_Borderless = 2131821088;
   public static final int Widget_AppCompat_Button_Borderless_Colored = 2131821089;
   public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131821090;
   public static final int Widget_AppCompat_Button_Colored = 2131821091;
   public static final int Widget_AppCompat_Button_Small = 2131821092;
   /**
    * Widget_AppCompat_CompoundButton_CheckBox resumes at 2131821095, one past
    * ButtonBar_AlertDialog. From here on every line up to the last field adds one, so 128 lines
    * later upsdkDlDialog is 2131821095 + 128 = 2131821223.
    */
   public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131821095;
   public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131821096;
   public static final int Widget_AppCompat_CompoundButton_Switch = 2131821097;
   public static final int Widget_AppCompat_DrawerArrowToggle = 2131821098;
   public static final int Widget_AppCompat_DropDownItem_Spinner = 2131821099;
   public static final int Widget_AppCompat_EditText = 2131821100;
   public static final int Widget_AppCompat_ImageButton = 2131821101;
   /**
    * The 22 Widget_AppCompat_Light names hold 2131821102 to 2131821123. Each _Inverse entry sits
    * one above its partner, such as TabBar at 2131821105 and TabBar_Inverse at 2131821106.
    */
   public static final int Widget_AppCompat_Light_ActionBar = 2131821102;
   public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131821103;
   public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131821104;
   public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131821105;
   public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131821106;
   public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131821107;
   public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131821108;
   public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131821109;
   public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131821110;
   public static final int Widget_AppCompat_Light_ActionButton = 2131821111;
   public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131821112;
   public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131821113;
   public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131821114;
   public static final int Widget_AppCompat_Light_ActivityChooserView = 2131821115;
   public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131821116;
   public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131821117;
   public static final int Widget_AppCompat_Light_ListPopupWindow = 2131821118;
   public static final int Widget_AppCompat_Light_ListView_DropDown = 2131821119;
   public static final int Widget_AppCompat_Light_PopupMenu = 2131821120;
   public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131821121;
   public static final int Widget_AppCompat_Light_SearchView = 2131821122;
   public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131821123;
   public static final int Widget_AppCompat_ListMenuView = 2131821124;
   public static final int Widget_AppCompat_ListPopupWindow = 2131821125;
   public static final int Widget_AppCompat_ListView = 2131821126;
   public static final int Widget_AppCompat_ListView_DropDown = 2131821127;
   public static final int Widget_AppCompat_ListView_Menu = 2131821128;
   public static final int Widget_AppCompat_PopupMenu = 2131821129;
   public static final int Widget_AppCompat_PopupMenu_Overflow = 2131821130;
   public static final int Widget_AppCompat_PopupWindow = 2131821131;
   public static final int Widget_AppCompat_ProgressBar = 2131821132;
   public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131821133;
   public static final int Widget_AppCompat_RatingBar = 2131821134;
   public static final int Widget_AppCompat_RatingBar_Indicator = 2131821135;
   public static final int Widget_AppCompat_RatingBar_Small = 2131821136;
   public static final int Widget_AppCompat_SearchView = 2131821137;
   public static final int Widget_AppCompat_SearchView_ActionBar = 2131821138;
   public static final int Widget_AppCompat_SeekBar = 2131821139;
   public static final int Widget_AppCompat_SeekBar_Discrete = 2131821140;
   public static final int Widget_AppCompat_Spinner = 2131821141;
   public static final int Widget_AppCompat_Spinner_DropDown = 2131821142;
   public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131821143;
   public static final int Widget_AppCompat_Spinner_Underlined = 2131821144;
   public static final int Widget_AppCompat_TextView_SpinnerItem = 2131821145;
   public static final int Widget_AppCompat_Toolbar = 2131821146;
   public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131821147;
   /**
    * Widget_Compat_NotificationActionContainer and Widget_Compat_NotificationActionText hold
    * 2131821148 and 2131821149, between the last Widget_AppCompat value and the Widget_Design
    * block.
    */
   public static final int Widget_Compat_NotificationActionContainer = 2131821148;
   public static final int Widget_Compat_NotificationActionText = 2131821149;
   /**
    * The ten Widget_Design names run 2131821150 to 2131821159, and the two Widget_LabelEditLayout
    * names follow at 2131821160 and 2131821161.
    */
   public static final int Widget_Design_AppBarLayout = 2131821150;
   public static final int Widget_Design_BottomNavigationView = 2131821151;
   public static final int Widget_Design_BottomSheet_Modal = 2131821152;
   public static final int Widget_Design_CollapsingToolbar = 2131821153;
   public static final int Widget_Design_FloatingActionButton = 2131821154;
   public static final int Widget_Design_NavigationView = 2131821155;
   public static final int Widget_Design_ScrimInsetsFrameLayout = 2131821156;
   public static final int Widget_Design_Snackbar = 2131821157;
   public static final int Widget_Design_TabLayout = 2131821158;
   public static final int Widget_Design_TextInputLayout = 2131821159;
   public static final int Widget_LabelEditLayout = 2131821160;
   public static final int Widget_LabelEditLayout_NoEdit = 2131821161;
   /**
    * The 36 Widget_MaterialComponents names take 2131821162 to 2131821197. Each _Dense name is one
    * above its box name, such as TextInputLayout_OutlinedBox at 2131821195 and its _Dense at
    * 2131821196.
    */
   public static final int Widget_MaterialComponents_BottomAppBar = 2131821162;
   public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131821163;
   public static final int Widget_MaterialComponents_BottomNavigationView = 2131821164;
   public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131821165;
   public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131821166;
   public static final int Widget_MaterialComponents_Button = 2131821167;
   public static final int Widget_MaterialComponents_Button_Icon = 2131821168;
   public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131821169;
   public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131821170;
   public static final int Widget_MaterialComponents_Button_TextButton = 2131821171;
   public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131821172;
   public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131821173;
   public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131821174;
   public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131821175;
   public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131821176;
   public static final int Widget_MaterialComponents_CardView = 2131821177;
   public static final int Widget_MaterialComponents_Chip_Action = 2131821178;
   public static final int Widget_MaterialComponents_Chip_Choice = 2131821179;
   public static final int Widget_MaterialComponents_Chip_Entry = 2131821180;
   public static final int Widget_MaterialComponents_Chip_Filter = 2131821181;
   public static final int Widget_MaterialComponents_ChipGroup = 2131821182;
   public static final int Widget_MaterialComponents_FloatingActionButton = 2131821183;
   public static final int Widget_MaterialComponents_NavigationView = 2131821184;
   public static final int Widget_MaterialComponents_Snackbar = 2131821185;
   public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131821186;
   public static final int Widget_MaterialComponents_TabLayout = 2131821187;
   public static final int Widget_MaterialComponents_TabLayout_Colored = 2131821188;
   public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131821189;
   public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131821190;
   public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131821191;
   public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131821192;
   public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131821193;
   public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131821194;
   public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131821195;
   public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131821196;
   public static final int Widget_MaterialComponents_Toolbar = 2131821197;
   public static final int Widget_Support_CoordinatorLayout = 2131821198;
   /**
    * The names that start with a lowercase letter, from custom_dialog2 to upsdkDlDialog, come last
    * in the listing and hold the top 25 values, 2131821199 to 2131821223, in listing order.
    */
   public static final int custom_dialog2 = 2131821199;
   public static final int picker_view_scale_anim = 2131821200;
   public static final int picker_view_slide_anim = 2131821201;
   /**
    * The 13 style_ names take 2131821202 to 2131821214. style_rephotograph_black at 2131821210 is
    * a separate constant, one above style_rephotograph, not a modifier applied to it.
    */
   public static final int style_base = 2131821202;
   public static final int style_blur_finish = 2131821203;
   public static final int style_dialog = 2131821204;
   public static final int style_full_screen = 2131821205;
   public static final int style_icon = 2131821206;
   public static final int style_ll_edit = 2131821207;
   public static final int style_mark = 2131821208;
   public static final int style_rephotograph = 2131821209;
   public static final int style_rephotograph_black = 2131821210;
   public static final int style_seekbar = 2131821211;
   public static final int style_text = 2131821212;
   public static final int style_title_text = 2131821213;
   public static final int style_window = 2131821214;
   public static final int tab = 2131821215;
   public static final int theme_activity = 2131821216;
   public static final int theme_activity_text_input = 2131821217;
   /**
    * The five ucrop_ names hold 2131821218 to 2131821222, one per line, just below the single
    * remaining field.
    */
   public static final int ucrop_ImageViewWidgetIcon = 2131821218;
   public static final int ucrop_TextViewCropAspectRatio = 2131821219;
   public static final int ucrop_TextViewWidgetText = 2131821220;
   public static final int ucrop_WrapperIconState = 2131821221;
   public static final int ucrop_WrapperRotateButton = 2131821222;
   /**
    * upsdkDlDialog holds 2131821223, the largest value in the class. That is 15662424 below
    * Integer.MAX_VALUE (2147483647), so every value here is a positive int with room to spare.
    */
   public static final int upsdkDlDialog = 2131821223;

   /**
    * The empty private constructor is the class's only constructor, so no instance can be made
    * from outside. None is needed, since all 680 fields are static.
    */
   private R$style() {
   }
}
