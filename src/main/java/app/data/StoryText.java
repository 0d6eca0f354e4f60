/*
 * Holds the story text for level intros and dialogs as public String arrays, one array per level,
 * per kind and per language, with each element being one line in display order. The English-text
 * arrays come first and the Vietnamese ones, suffixed Vi, follow the marker comment. All of these
 * are instance fields, so callers reach the text through a StoryText object, and each new object
 * builds its own mutable arrays.
 */
package app.data;

public final class StoryText {

    /**
     * Holds five lines; introLevel1Alt and introLevel1Vi also hold five, so the three arrays can
     * be indexed the same way.
     */
    public String[] introLevel1En = new String[]{
            " Sun Wukong in Great excitement celestial ", " The Player is play in role as NGO KY ( Ngo Ky ) Great excitement celestial fight with 10 thousand Imperial sperm ", "Belligerent with Nhi Lang Ky ",
            " Let's show the strength and aptitude of Ngo Ky .... ", " Let Start  .......... .............. "
    };
    public String[] introLevel1Alt = new String[]{
            "NGO KY in localities celestial", "The role-play as NGO KY(NGO KY ) in localities with 10 thousand celestial sperm hit the court", "Belligerent with Nhi Lang Ky",
            "Let's show the strength and ingenuity of NGO KY does ....", " Let Start  .......... .............. "
    };

    /**
     * Holds four lines while level2IntroVi holds three, so a loop sized by one language's array
     * must not index the other.
     */
    public String[] level2Intro = new String[]{
            "Level 2 : Time fight against Bach Cot Ky", "When brought to master go to take scriptures, Duong Ky teacher-student met one hard suffering  to be fight against Bach Cot Ky",
            "You played NGO KY to rescue his master from the evil hands of the monsters ...", "Let start .......... .............. "
    };
    /**
     * Holds five lines against three in level2DialogVi, so the English and Vietnamese versions of
     * this dialog are not line-for-line matches.
     */
    public String[] level2Dialog = new String[]{
            "- where are the monster ? why arrested your master",
            "- I am the owner of this mountain ... are you the great disciple NGO KY?",
            "- I am NGO KY.",
            "- I want to see NGO KY can do me ....",
            "The imperious another! Let see here ....."
    };

    /**
     * Holds four lines, the same count as level3IntroVi.
     */
    public String[] level3Intro = new String[]{
            "Level 3 : Taking scriptures through Tay Luong Nu Ky", "Duong Ky Teacher and students go through one country named after the Tay Luong Nu Ky . There is one difference that is it only women ...",
            "The matter occurred when a monster wants to get maried the master ...", "Your mission is to help NGO KY to rescue my master ..."
    };
    public String[] level3Dialog = new String[]{
            "That monster let set free for my master unless you will know Sun Wukong \u00e2\u20ac\u02dcs strength", "- Your master has agreed to my husband .. you go away",
            "- Haizz ¦ Let see  the pros and cons of me .."
    };

    /**
     * Holds three lines, the same count as level4IntroVi.
     */
    public String[] level4Intro = new String[]{
            "Level 4 : The Battle of Hong Ha Ky", "On the way to go to take scriptures ... Duong Tang teacher and students went through a very hard suffering that is Hong Hai Ky .. A boy has a dangerous weapon that can eject fire burned drizzle deadly ..",
            "Your task is to help NGO KY beat Hong Ha Ky , get the key to rescue Master"
    };
    public String[] level4Dialog = new String[]{
            "-  That Monster , you 've been defeat a few times by myself .. still come here", "- But I still come .. You take a look at the pros and cons of me"
    };


    // ===== Vietnamese =====

    public String[] introLevel1Vi = new String[]{
            "Ngô Ký đại náo cung đình", "Người chơi nhập vai làm Ngô Ký  đại náo  cung đình đánh với 10 vạn tinh binh của triều đình", "" +
            " Giao chiến với Nhị Lang Ký",
            "Hãy cho thấy sức mạnh và tài trí của Ngô Ký nào....", "..............Bắt đầu thôi.........."
    };

    /**
     * Only the Vietnamese set has a level-1 dialog array; it holds three lines.
     */
    public String[] dialogLevel1Vi = new String[]{
            "Tên khỉ đột đi...ngươi sẽ biết tay ta..",
            "Ta không sợ trời, không sợ đất.. Người là gì mà ta phải sợ...Hãy lại đây để biết sự lợi hại của ta..",
            "Ngươi hãy đợi đấy.."
    };


    public String[] level2IntroVi = new String[]{
            "Kiếp nạn khó khăn của thầy trò Đường Ký 3 lần đánh yếu quái Bạch Cốt Ký", "Bạn hãy vào vai Ngô Ký hãi giải cứu sư phụ và các huynh để nào..",
            "-----------Bắt Đầu thôi----------"
    };
    /**
     * Holds the same three lines as level3DialogVi apart from leading dashes and spacing.
     */
    public String[] level2DialogVi = new String[]{
            "- Tên yêu quái kia hãy thả sư phụ ta ra không có ngươi sẽ biết sự lợi hại của lão tôn..",
            "- Sư phụ ngươi đã đồng ý  làm phu quân của ta.. ngươi hãy về đi ",
            "- Haizz.. hãy xem sự lợi hại của ta.."
    };
    public String[] level3IntroVi = new String[]{
            "Level 3: Lấy Kinh Qua Tây Lương Nữ Ký", "Thầy trò đường tăng đi qua một đất nước có tên gọi là Tây Vương Nữ Ký. Có một sự khác biệt là nước này chỉ có con gái...",
            "Sự việc xảy ra khi có một con yêu quái muốn lấy Sư phụ Đường Ký làm chồng...", "Nhiệm vụ của bạn là hãy giúp Ngô Ký giải cứu sư phụ của mình..."
    };
    public String[] level3DialogVi = new String[]{
            "-Tên yêu quái kia hãy thả sư phụ ta ra không có ngươi sẽ biết sự lợi hại của lão tôn..", " -Sư phụ ngươi đã đồng ý  làm phu quân của ta.. ngươi hãy về đi", " - Haizz.. hãy xem sự lợi hại của ta.."
    };
    /**
     * The empty string with + joins the next literal into the same element, so this array has
     * three entries, like level4Intro, not four.
     */
    public String[] level4IntroVi = new String[]{
            "level 4: Đại Chiến Hồng Hà Ký", "Trên đường đi lấy chân kinh...Thầy trò Đường Ký đã phải trải qua một hoạn nạn vô cùng khó khăn đó là Hồng Hài Nhi.. Một cậu bé có một vũ khí lợi hại là lửa phùn có thể thiêu chết người..", "" +
            "Nhiệm vụ của bạn là giúp Ngô Ký đánh bại Hồng Hà Ký, lấy dc chiếc chìa khóa để  cứu sư phụ..."
    };
    /**
     * Holds two lines, the same count as level4Dialog.
     */
    public String[] level4DialogVi = new String[]{
            "-Con khi kia, ngươi đã bị ta đánh bại mấy lần rồi.. vẫn còn bén mảng đến đây à.", "-Ta vẫn đến chứ.. Ngươi hãy xem sự lợi hại của ta nè...."
    };
}
