package gameEngine;
import java.util.Vector;
import cn.belranex.common.util.StringUtil;
import model.item.cn.x6game.business.mail.PlayerMail;
import model.item.itemspec.cn.x6game.gamedesign.building.Building;
import model.item.itemspec.cn.x6game.gamedesign.item.Item;
import model.item.itemspec.cn.x6game.gamedesign.npc.NPCGroup;
import model.user.UserProfile;

public class FightReportUtil {
    public static final int STATE_DEFAULT = 2;
    public static FightReportUtil instance = null;
    public static FightReportUtil cachedInstance = null;
    public static boolean allianceDissolved = false;
    public static Vector loadedItems = new Vector();
    public UserProfile userProfile = null;

    /**
     * Builds the display texts of a mail: sender, title, body and a related id.
     */
    public static String[] formatMail(PlayerMail mail) {
        // The -1 default makes a missing or non-numeric attack-type field fall through to the
        // default branch of the switch below.
        int attackType = -1;
        // Nothing in this method assigns it, so it stays false. A type 2 or type 3 mail with no
        // fourth field therefore always gets the 20-minute text.
        boolean isManaSturm = false;
        String[] result = new String[4];
        // Set before the switch so that every type has a sender text, including type 8, which
        // never assigns slot 0 itself.
        result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
        switch (mail.getTypeId()) {
            case 2: // attack sent by the player
                {
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    // These placeholders are what the caller gets when the content fails to parse:
                    // a one-space title, an empty body and an empty id.
                    result[1] = " ";
                    result[2] = "";
                    result[3] = "";
                    // Type 2 content is '@'-separated as id@name@attackType with an optional
                    // fourth flag. For example, "7@Foe@4@true" gives slot 3 "7", the name "Foe"
                    // and the 10-minute text.
                    String[] subParts = mail.getContent().split("\\@");
                    // This is kept apart from the formatting try so that a bad type field only
                    // picks the default text and does not skip the whole message.
                    try {
                        attackType = Integer.parseInt(subParts[2]);
                    } catch (Exception e) {
                    }
                    // If the content has fewer than two fields, subParts[1] throws before slot 3
                    // is set. The placeholders above are then returned unchanged.
                    try {
                        switch (attackType) {
                            case 3:
                                result[1] = AppContext.TextUtil.format("\u4f60\u51fa\u5175\u62a2\u593a[1]\u7684\u85cf\u54c1", subParts[1]);
                                result[2] = AppContext.TextUtil
                                        .format("\u4f60\u5df2\u51fa\u5175\u524d\u53bb\u62a2\u593a[1]\u7684\u85cf\u54c1\uff0c\u9884\u8ba120\u5206\u949f\u540e\u5230\u8fbe\uff0c\u6218\u58eb\u4eec\u5c06\u4e3a\u8363\u8a89\u800c\u6218\uff01", subParts[1]);
                                break;
                            case 4: {
                                int minutes = 20;
                                // The fourth field is optional. Boolean.parseBoolean gives true
                                // only for "true" in any case, so any other value keeps 20
                                // minutes.
                                if (3 < subParts.length ? Boolean.parseBoolean(subParts[3]) : isManaSturm) {
                                    minutes = 10;
                                }
                                result[1] = AppContext.TextUtil.format("\u4f60\u51fa\u5175\u63a0\u593a[1]\u7684\u8d44\u6e90", subParts[1]);
                                result[2] = AppContext.TextUtil
                                        .format("\u4f60\u5df2\u51fa\u5175\u524d\u53bb\u63a0\u593a[1]\u7684\u8d44\u6e90\uff0c\u9884\u8ba1[2]\u5206\u949f\u540e\u5230\u8fbe\uff0c\u6218\u58eb\u4eec\u5c06\u4e3a\u8363\u8a89\u800c\u6218\uff01", subParts[1], "" + minutes);
                                break;
                            }
                            case 6:
                                result[1] = AppContext.TextUtil.format("\u4f60\u51fa\u5175\u62a2\u5360[1]\u7684\u8d44\u6e90\u70b9", subParts[1]);
                                result[2] = AppContext.TextUtil
                                        .format("\u4f60\u5df2\u51fa\u5175\u524d\u53bb\u62a2\u5360[1]\u7684\u8d44\u6e90\u70b9\uff0c\u9884\u8ba120\u5206\u949f\u540e\u5230\u8fbe\uff0c\u6218\u58eb\u4eec\u5c06\u4e3a\u8363\u8a89\u800c\u6218\uff01", subParts[1]);
                                break;
                            default:
                                result[1] = AppContext.TextUtil.format("\u4f60\u5411[1]\u53d1\u8d77\u4e86\u6218\u6597", subParts[1]);
                                result[2] = AppContext.TextUtil
                                        .format("\u4f60\u5411[1]\u53d1\u8d77\u4e86\u6218\u6597\uff0c\u90e8\u961f\u5df2\u7ecf\u51fa\u53d1\uff0c\u6218\u58eb\u4eec\u5c06\u4e3a\u8363\u8a89\u800c\u6218\uff01", subParts[1]);
                                break;
                        }
                        // Assigned only after the switch succeeds, so a formatting failure leaves
                        // slot 3 empty.
                        result[3] = subParts[0];
                    } catch (Exception e) {
                    }

                    break;
                }
            case 3: // attack incoming against the player
                {
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    result[1] = " ";
                    result[2] = "";
                    result[3] = "";
                    // Type 3 uses '|' between fields and '@' inside the first one:
                    // "id@name|...|attackType|flag". The second '|' field is not read here. For
                    // example, "12@Foe|x|3" gives slot 3 "12" and the case 3 text for "Foe".
                    String[] subParts = mail.getContent().split("\\|");
                    try {
                        attackType = Integer.parseInt(subParts[2]);
                    } catch (Exception e) {
                    }
                    try {
                        // senderParts[0] becomes slot 3 and senderParts[1] fills the name in every
                        // branch. A first field with no '@' throws and leaves the placeholders.
                        String[] senderParts = subParts[0].split("\\@");

                        switch (attackType) {
                            case 3:
                                result[1] = AppContext.TextUtil.format("[1]\u51fa\u5175\u62a2\u593a\u4f60\u7684\u85cf\u54c1", senderParts[1]);
                                result[2] = AppContext.TextUtil
                                        .format("[1]\u5df2\u51fa\u5175\u524d\u6765\u62a2\u593a\u4f60\u7684\u85cf\u54c1\uff0c\u9884\u8ba120\u5206\u949f\u540e\u5230\u8fbe\uff0c\u8bf7\u505a\u597d\u9632\u5b88\u90e8\u7f72\uff0c\u4fdd\u62a4\u4f60\u7684\u6536\u85cf\u54c1\u3002",
                                                senderParts[1]);
                                break;
                            case 4: {
                                int minutes = 20;
                                // The optional flag is the fourth '|' field here, not an '@' field
                                // as in type 2.
                                if (3 < subParts.length ? Boolean.parseBoolean(subParts[3]) : isManaSturm) {
                                    minutes = 10;
                                }
                                result[1] = AppContext.TextUtil.format("[1]\u51fa\u5175\u63a0\u593a\u4f60\u7684\u8d44\u6e90", senderParts[1]);
                                result[2] = AppContext.TextUtil
                                        .format("[1]\u5df2\u51fa\u5175\u524d\u6765\u63a0\u593a\u4f60\u7684\u8d44\u6e90\uff0c\u9884\u8ba1[2]\u5206\u949f\u540e\u5230\u8fbe\uff0c\u8bf7\u505a\u597d\u9632\u5b88\u90e8\u7f72\uff0c\u4fdd\u62a4\u4f60\u7684\u8d44\u6e90\uff01",
                                                senderParts[1], "" + minutes);
                                break;
                            }
                            case 6:
                                result[1] = AppContext.TextUtil.format("[1]\u51fa\u5175\u62a2\u5360\u4f60\u7684\u8d44\u6e90\u70b9", senderParts[1]);
                                result[2] = AppContext.TextUtil
                                        .format("[1]\u5df2\u51fa\u5175\u524d\u6765\u62a2\u5360\u4f60\u7684\u8d44\u6e90\u70b9\uff0c\u9884\u8ba120\u5206\u949f\u540e\u5230\u8fbe\uff0c\u8bf7\u505a\u597d\u9632\u5b88\u90e8\u7f72\uff0c\u4fdd\u536b\u4f60\u7684\u8d44\u6e90\u70b9\u3002",
                                                senderParts[1]);
                                break;
                            default:
                                result[1] = AppContext.TextUtil.format("[1]\u5411\u4f60\u53d1\u8d77\u653b\u51fb", senderParts[1]);
                                result[2] = AppContext.TextUtil.format("[1]\u5411\u4f60\u51fa\u5f81\uff0c\u9884\u8ba120\u5206\u949f\u540e\u5230\u8fbe\uff0c\u8bf7\u505a\u597d\u9632\u5b88\u90e8\u7f72\u3002",
                                        senderParts[1]);
                                break;
                        }
                        result[3] = senderParts[0];
                    } catch (Exception e) {
                    }
                    break;
                }
            case 4: // result of an attack made by the player
                {
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    result[1] = " ";
                    result[2] = "";
                    result[3] = "";
                    // Type 4 content is "id@name|won|..."; the whole field array is handed to the
                    // helpers below, which pick out the reward fields themselves.
                    String[] subParts = mail.getContent().split("\\|");
                    try {
                        String[] senderParts = subParts[0].split("\\@");

                        // parseBoolean never throws, and any value other than "true" counts as a
                        // loss. A missing second field throws the index error instead, and that is
                        // caught below.
                        boolean isWon = Boolean.parseBoolean(subParts[1]);

                        // attackType is not parsed for this mail type, so only the default branch runs
                        switch (-1) {
                            case 3:
                                result[1] = AppContext.TextUtil.format("\u62a2\u593a[1]" + (isWon ? "\u83b7\u80dc" : "\u843d\u8d25"),
                                        senderParts[1]);
                                result[2] = AppContext.TextUtil.format("\u5728\u62a2\u593a[1]\u7684\u6218\u6597\u4e2d\uff0c\u4f60" + (isWon
                                        ? "\u5927\u83b7\u5168\u80dc\uff0c\u8fd9\u573a\u4f1f\u5927\u7684\u6218\u6597\u5c06\u8f7d\u5165\u53f2\u518c\u3002"
                                        : "\u4e0d\u5e78\u843d\u8d25\uff0c\u6ca1\u6709\u62a2\u593a\u5230\u4efb\u4f55\u85cf\u54c1\u3002"),
                                        senderParts[1]);
                                if (isWon) {
                                    String rewards = buildRewardText(subParts);
                                    if (!StringUtil.isBlank(rewards)) {
                                        result[2] = result[2] + AppContext.TextUtil.format("\u62a2\u593a\u5230\uff1a[1]", rewards);
                                    }
                                }
                                break;
                            case 4:
                                result[1] = AppContext.TextUtil.format((isWon ? "\u6210\u529f" : "\u672a\u80fd") + "\u63a0\u593a[1]\u7684\u8d44\u6e90",
                                        senderParts[1]);
                                result[2] = AppContext.TextUtil.format("\u5728\u4e0e[1]\u7684\u6218\u6597\u4e2d\uff0c\u4f60" + (isWon
                                        ? "\u5927\u83b7\u5168\u80dc\uff0c\u8fd9\u573a\u4f1f\u5927\u7684\u6218\u6597\u5c06\u8f7d\u5165\u53f2\u518c\u3002"
                                        : "\u4e0d\u5e78\u843d\u8d25\uff0c\u6ca1\u6709\u63a0\u593a\u5230\u4efb\u4f55\u8d44\u6e90\u3002"),
                                        senderParts[1]);
                                if (isWon) {
                                    String rewards = buildRewardText(subParts);
                                    if (!StringUtil.isBlank(rewards)) {
                                        result[2] = result[2] + AppContext.TextUtil.format("\u62a2\u593a\u5230\uff1a[1]", rewards);
                                    }
                                    String plunderText = buildPlunderText(senderParts[1], subParts, true);
                                    if (!StringUtil.isBlank(plunderText)) {
                                        result[2] = result[2] + plunderText;
                                    }
                                }
                                break;
                            case 6:
                                result[1] = AppContext.TextUtil.format((isWon ? "\u6210\u529f" : "\u672a\u80fd") + "\u62a2\u5360[1]\u7684\u8d44\u6e90\u70b9",
                                        senderParts[1]);
                                result[2] = AppContext.TextUtil.format("\u5728\u62a2\u593a[1]\u7684\u8d44\u6e90\u70b9\u6218\u6597\u4e2d\uff0c\u4f60" + (isWon
                                        ? "\u5927\u83b7\u5168\u80dc\u3002\u8be5\u8d44\u6e90\u70b9\u73b0\u5c5e\u4e8e\u4f60\uff0c\u8fd9\u573a\u4f1f\u5927\u7684\u6218\u6597\u5c06\u8f7d\u5165\u53f2\u518c\u3002"
                                        : "\u4e0d\u5e78\u843d\u8d25\u3002\u8be5\u8d44\u6e90\u70b9\u4ecd\u5c5e\u4e8e[1]\u3002"),
                                        senderParts[1]);
                                break;
                            default:
                                result[1] = AppContext.TextUtil.format("\u4f60\u5728\u4e0e[1]\u7684\u6218\u6597\u4e2d" + (isWon ? "\u83b7\u80dc" : "\u843d\u8d25"),
                                        senderParts[1]);
                                result[2] = AppContext.TextUtil.format("\u5728\u4e0e[1]\u7684\u6218\u6597\u4e2d\uff0c\u4f60" + (isWon
                                        ? "\u5927\u83b7\u5168\u80dc\uff0c\u8fd9\u573a\u4f1f\u5927\u7684\u6218\u6597\u5c06\u8f7d\u5165\u53f2\u518c\u3002"
                                        : "\u4e0d\u5e78\u843d\u8d25\uff0c\u6ca1\u6709\u5f97\u5230\u4efb\u4f55\u6218\u5229\u54c1\u3002"),
                                        senderParts[1]);
                                // Rewards are appended only on a win and only when the helper
                                // returns non-blank text, so a win with no spoils shows just the
                                // victory sentence.
                                if (isWon) {
                                    String rewards = buildRewardText(subParts);
                                    if (!StringUtil.isBlank(rewards)) {
                                        result[2] = result[2] + AppContext.TextUtil.format("\u62a2\u5f97:[1]", rewards);
                                    }
                                }
                                break;
                        }
                        result[3] = senderParts[0];
                    } catch (Exception e) {
                    }
                    break;
                }
            case 5: // result of a defence by the player
                {
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    result[1] = " ";
                    result[2] = "";
                    result[3] = "";
                    // Type 5 shares the layout of type 4: "id@name|won|...".
                    String[] subParts = mail.getContent().split("\\|");
                    try {
                        String[] senderParts = subParts[0].split("\\@");

                        boolean isWon = Boolean.parseBoolean(subParts[1]);

                        // attackType is not parsed for this mail type, so only the default branch runs
                        switch (-1) {
                            case 3:
                                result[1] = AppContext.TextUtil.format((isWon ? "\u6210\u529f" : "\u672a\u80fd") + "\u9632\u5fa1[1]\u7684\u62a2\u593a",
                                        senderParts[1]);
                                result[2] = AppContext.TextUtil.format("\u5728\u9632\u5b88[1]\u5bf9\u4f60\u7684\u62a2\u593a\u4e2d\uff0c\u4f60" + (isWon
                                        ? "\u5927\u83b7\u5168\u80dc\uff0c\u85cf\u54c1\u6beb\u65e0\u635f\u5931\uff0c\u8fd9\u573a\u4f1f\u5927\u7684\u6218\u6597\u5c06\u8f7d\u5165\u53f2\u518c\u3002"
                                        : "\u4e0d\u5e78\u843d\u8d25\u3002"),
                                        senderParts[1]);
                                if (!isWon) {
                                    String losses = buildRewardText(subParts);
                                    if (!StringUtil.isBlank(losses)) {
                                        result[2] = result[2] + AppContext.TextUtil.format(new String[]{"\u635f\u5931:"}) + losses;
                                    }
                                }
                                break;
                            case 4:
                                result[1] = AppContext.TextUtil.format((isWon ? "\u6210\u529f" : "\u672a\u80fd") + "\u9632\u5fa1[1]\u7684\u63a0\u593a",
                                        senderParts[1]);
                                result[2] = AppContext.TextUtil.format("\u5728\u9632\u5b88[1]\u7684\u6218\u6597\u4e2d\uff0c\u4f60" + (isWon
                                        ? "\u5927\u83b7\u5168\u80dc\uff0c\u8d44\u6e90\u6beb\u65e0\u635f\u5931\uff0c\u8fd9\u573a\u4f1f\u5927\u7684\u6218\u6597\u5c06\u8f7d\u5165\u53f2\u518c\u3002"
                                        : "\u4e0d\u5e78\u843d\u8d25\u3002"),
                                        senderParts[1]);
                                if (!isWon) {
                                    String losses = buildRewardText(subParts);
                                    if (!StringUtil.isBlank(losses)) {
                                        result[2] = result[2] + AppContext.TextUtil.format(new String[]{"\u635f\u5931:"}) + losses;
                                    }
                                    String plunderText = buildPlunderText(null, subParts, false);
                                    if (!StringUtil.isBlank(plunderText)) {
                                        result[2] = result[2] + plunderText;
                                    }
                                }
                                break;
                            case 6:
                                result[1] = (isWon ? AppContext.TextUtil.format(new String[]{"\u6210\u529f\u4fdd\u536b\u4e86\u8d44\u6e90\u70b9"})
                                        : AppContext.TextUtil.format("\u8d44\u6e90\u70b9\u88ab[1]\u62a2\u5360", senderParts[1]));
                                result[2] = AppContext.TextUtil
                                        .format("\u5728\u4fdd\u536b\u8d44\u6e90\u70b9\u7684\u6218\u6597\u4e2d\uff0c\u4f60" + (isWon ? "\u6210\u529f\u51fb\u9000" : "\u4e0d\u5e78\u88ab") + senderParts[1]
                                                        + (isWon ? "\u3002\u8be5\u8d44\u6e90\u70b9\u4ecd\u5c5e\u4e8e\u4f60\uff0c\u8fd9\u573a\u4f1f\u5927\u7684\u6218\u6597\u5c06\u8f7d\u5165\u53f2\u518c\u3002" : "\u51fb\u8d25\uff0c\u5931\u53bb\u8be5\u8d44\u6e90\u70b9\u3002"),
                                                senderParts[1]);
                                break;
                            default:
                                result[1] = (isWon ? AppContext.TextUtil.format("\u4f60\u6210\u529f\u9632\u5b88\u4f4f[1]\u7684\u8fdb\u653b",
                                        senderParts[1]) : AppContext.TextUtil
                                        .format("\u4f60\u5728[1]\u7684\u8fdb\u653b\u4e2d\u843d\u8d25", senderParts[1]));
                                result[2] = AppContext.TextUtil.format("\u5728\u9632\u5b88[1]\u7684\u6218\u6597\u4e2d\uff0c\u4f60" + (isWon
                                        ? "\u5927\u83b7\u5168\u80dc\uff0c\u5c9b\u4e0a\u7684\u8d44\u6e90\u6beb\u65e0\u635f\u5931\uff0c\u8fd9\u573a\u4f1f\u5927\u7684\u6218\u6597\u5c06\u8f7d\u5165\u53f2\u518c\u3002"
                                        : "\u4e0d\u5e78\u843d\u8d25\u3002"),
                                        senderParts[1]);
                                // This is the reverse of type 4: the loss list is shown only when
                                // the defence failed.
                                if (!isWon) {
                                    String losses = buildRewardText(subParts);
                                    if (!StringUtil.isBlank(losses)) {
                                        result[2] = result[2] + AppContext.TextUtil.format(new String[]{"\u635f\u5931:"}) + losses;
                                    }
                                }
                                break;
                        }
                        // This is reached only if every lookup above succeeded. Otherwise slot 3
                        // keeps "".
                        result[3] = senderParts[0];
                    } catch (Exception e) {
                    }
                    break;
                }
            case 7: // fight against an NPC group
                {
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    result[1] = " ";
                    result[2] = "";
                    result[3] = "";
                    // Type 7 fields, '|'-separated: [0] starts with the NPC group id before any
                    // '@', [1] is the won flag, [2] the optional spoils, [3] the count used by
                    // fight type 1, and [4] the fight type. For example, "g1|true|s|5|1" takes the
                    // case 1 branch with "5" as its placeholder.
                    String[] subParts = mail.getContent().split("\\|");
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});

                    int fightType = -1;
                    try {
                        // If the fifth field is missing or not a number, fightType stays -1 and
                        // the default branch runs.
                        fightType = Integer.parseInt(subParts[4]);
                    } catch (Exception e) {
                    }
                    try {
                        boolean isWon = Boolean.parseBoolean(subParts[1]);
                        // If the spec is not an NPCGroup, the cast throws and the catch leaves the
                        // placeholders. If no spec is found, the texts use an empty name.
                        NPCGroup group = (NPCGroup) getItemSpec2(subParts[0].split("\\@")[0]);
                        String npcName = "";
                        if (group != null)
                            npcName = AppContext.TextUtil.translate(group.getName());
                        String rewards = "";
                        // The spoils field is optional. Without it, rewards stays empty and only
                        // the battle sentence is shown.
                        if (2 < subParts.length)
                            rewards = formatSpoils(subParts[2]);
                        switch (fightType) {
                            case 1:
                                // This branch names the fourth field instead of the NPC group, so
                                // it needs at least four fields. Otherwise it throws and the
                                // placeholders stay.
                                result[1] = AppContext.TextUtil.format("\u81ea\u52a8\u6311\u6218[1]\u5c42\u5e7d\u7075\u8239"
                                        + (isWon ? "\u83b7\u80dc" : "\u843d\u8d25"), subParts[3]);
                                result[2] = AppContext.TextUtil.format("\u4f60"
                                        + (isWon ? "\u6210\u529f\u6311\u6218\u5230" : "\u5728\u81ea\u52a8\u6311\u6218\u5230") + "[1]"
                                        + (isWon ? "\u5c42\u5e7d\u7075\u8239\u3002" : "\u5c42\u5e7d\u7075\u8239\u65f6\u4e0d\u5e78\u843d\u8d25\uff0c\u6ca1\u6709\u5f97\u5230\u4efb\u4f55\u6218\u5229\u54c1\u3002"), subParts[3]);
                                // Spoils are appended only on a win with non-blank spoils text.
                                if (isWon && !StringUtil.isBlank(rewards))
                                    result[2] = result[2] + AppContext.TextUtil.format(new String[]{"\u5f97\u5230:"}) + rewards;
                                break;
                            case 2:
                                result[1] = AppContext.TextUtil.format("\u653b\u6253[1]" + (isWon ? "\u83b7\u80dc" : "\u843d\u8d25"), npcName);
                                result[2] = AppContext.TextUtil.format("\u4f60\u5728\u4e0e[1]\u7684\u6218\u6597\u4e2d" + (isWon ? "\u5927\u83b7\u5168\u80dc\u3002" : "\u4e0d\u5e78\u843d\u8d25\u3002\u6ca1\u6709\u5f97\u5230\u4efb\u4f55\u6218\u5229\u54c1\u3002"), npcName);
                                if (isWon && !StringUtil.isBlank(rewards))
                                    result[2] = result[2] + AppContext.TextUtil.format(new String[]{"\u5f97\u5230:"}) + rewards;
                                break;
                            case 5:
                                result[1] = AppContext.TextUtil.format("\u653b\u6253[1]" + (isWon ? "\u83b7\u80dc" : "\u843d\u8d25"), npcName);
                                result[2] = AppContext.TextUtil.format("\u4f60\u5728\u4e0e[1]\u7684\u6218\u6597\u4e2d" + (isWon ? "\u5927\u83b7\u5168\u80dc\u3002" : "\u4e0d\u5e78\u843d\u8d25\u3002\u6ca1\u6709\u5f97\u5230\u4efb\u4f55\u6218\u5229\u54c1\u3002"), npcName);
                                if (isWon && !StringUtil.isBlank(rewards))
                                    result[2] = result[2] + AppContext.TextUtil.format(new String[]{"\u5f97\u5230\uff1a"}) + rewards;
                                break;
                            default:
                                result[1] = AppContext.TextUtil.format("\u653b\u6253[1]" + (isWon ? "\u83b7\u80dc" : "\u843d\u8d25"), npcName);
                                result[2] = AppContext.TextUtil.format("\u4f60\u5728\u4e0e[1]\u7684\u6218\u6597\u4e2d" + (isWon ? "\u5927\u83b7\u5168\u80dc\u3002" : "\u4e0d\u5e78\u843d\u8d25\u3002\u6ca1\u6709\u5f97\u5230\u4efb\u4f55\u6218\u5229\u54c1\u3002"), npcName);
                                if (isWon && !StringUtil.isBlank(rewards))
                                    result[2] = result[2] + AppContext.TextUtil.format(new String[]{"\u5f97\u5230\uff1a"}) + rewards;
                                break;
                        }
                    } catch (Exception e) {
                    }
                    break;
                }
            case 8: // friend request
                {
                    // There is no try here. Content without an '@' throws an index error out of
                    // this method. In a regex, '@' needs no escape, so this split matches the
                    // "\\@" splits above.
                    String[] subParts = mail.getContent().split("@");
                    String artistName = subParts[1];
                    result[1] = AppContext.TextUtil.format("[1]\u52a0\u4f60\u4e3a\u597d\u53cb", artistName);
                    result[2] = AppContext.TextUtil.format("[1]\u52a0\u4f60\u4e3a\u597d\u53cb\u3002\u70b9\u51fb\u4e0b\u65b9\u6309\u94ae\uff0c\u6dfb\u52a0[1]\u4e3a\u597d\u53cb\u3002", artistName);
                    // Slot 0 keeps the value set before the switch, because this case does not
                    // assign it.
                    result[3] = subParts[0];
                    break;
                }
            case 9: // message from a game master
                // GM mails are shown with their own title and content, not built from a template.
                result[0] = "GM";
                result[1] = StringUtil.normalize(mail.getTitle());
                result[2] = StringUtil.normalize(mail.getContent());
                result[3] = "";
                break;
            case 10: // item worn by the island owner broke
                {
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    result[1] = " ";
                    result[2] = "";
                    result[3] = "";
                    // Type 10 content is '@'-separated, with the item name key in the second
                    // field. A single-field content throws out of this method, because there is no
                    // try.
                    String[] subParts = mail.getContent().split("\\@");
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    result[1] = AppContext.TextUtil.format("[1]\u5df2\u7ecf\u788e\u88c2",
                            AppContext.TextUtil.translate(subParts[1]));
                    result[2] = AppContext.TextUtil.format("\u5c9b\u4e3b\u8eab\u4e0a\u7684[1]\u5df2\u7ecf\u8017\u5c3d\u80fd\u91cf\uff0c\u788e\u88c2\u4e86\u3002",
                            AppContext.TextUtil.translate(subParts[1]));
                    break;
                }
            case 11: // item on a building broke
                {
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    result[1] = " ";
                    result[2] = "";
                    result[3] = "";
                    String[] subParts = mail.getContent().split("\\@");
                    // Type 11 fields: [0] building spec id, [2] item name key. A missing third
                    // field throws out of this method.
                    Building building = (Building) getItemSpec2(subParts[0]);
                    String buildingName = "";
                    if (building != null) {
                        buildingName = AppContext.TextUtil.translate(building.getName());
                    }
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    result[1] = AppContext.TextUtil.format("[1]\u5df2\u7ecf\u788e\u88c2",
                            AppContext.TextUtil.translate(subParts[2]));
                    // When the building is not found, the template without the first placeholder
                    // is used. The name argument is still passed but has nowhere to go.
                    result[2] = AppContext.TextUtil.format((buildingName.length() > 0 ? "[1]\u4e0a\u7684" : "") + "[2]\u5df2\u7ecf\u8017\u5c3d\u80fd\u91cf\uff0c\u788e\u88c2\u4e86\u3002",
                            buildingName,
                            AppContext.TextUtil.translate(subParts[2]));
                    break;
                }
            case 12: // war declared on the player
                {
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    result[1] = " ";
                    result[2] = "";
                    result[3] = "";
                    // Type 12 fields: [1] is the id put in slot 3, and [2] is the name used in
                    // both texts.
                    String[] subParts = mail.getContent().split("@");
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    result[1] = AppContext.TextUtil.format("[1]\u5df2\u5411\u4f60\u5ba3\u6218", subParts[2]);
                    result[2] = AppContext.TextUtil.format("[1]\u5df2\u5411\u4f60\u5ba3\u6218\uff0c\u8bf7\u505a\u597d\u9632\u5b88\u90e8\u7f72\uff0c\u4fdd\u62a4\u4f60\u7684\u8d44\u6e90\u3002\u540c\u65f6\uff0c\u4f60\u5df2\u81ea\u52a8\u5411[1]\u5ba3\u6218\uff0c\u53ef\u5728\u5ba3\u6218\u76ee\u6807\u4e2d\u67e5\u770b\u3002\u5907\u6218\u65f6\u95f4\u7ed3\u675f\u540e\uff0c\u624d\u53ef\u5411\u5bf9\u65b9\u51fa\u5f81\u3002",
                            subParts[2]);

                    result[3] = subParts[1];
                    break;
                }
            case 14: // result of a currency purchase
                {
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    // Type 14 fields: [0] success flag, [1] amount, [2] optional error code. A
                    // non-numeric amount throws out of this method, even for a failed purchase.
                    String[] subParts = mail.getContent().split("@");
                    boolean succeeded = Boolean.parseBoolean(subParts[0]);
                    int amount = Integer.parseInt(subParts[1]);
                    if (succeeded) {
                        result[1] = AppContext.TextUtil.format("\u606d\u559c\u4f60\u6210\u529f\u8d2d\u4e70[1]\u9f99\u5e01",
                                amount + "");

                        result[2] = AppContext.TextUtil.format("\u606d\u559c\u4f60\u6210\u529f\u8d2d\u4e70[1]\u9f99\u5e01\uff0c\u8bf7\u67e5\u8be2\u9f99\u5e01\u4f59\u989d\u3002\u5982\u6709\u7591\u95ee\uff0c\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002",
                                amount + "");
                    } else {
                        // A missing or unparsable code is logged and stays 0, so it takes the
                        // default text along with every code other than 2, 3 and 4.
                        int errorCode = 0;
                        try {
                            errorCode = Integer.parseInt(subParts[2]);
                        } catch (Exception e) {
                            AppContext.Logger.error("action", "mail type MAIL_TYPE_PAY_RETURN errorCode parse error");
                        }
                        result[1] = AppContext.TextUtil.format(new String[]{"\u9f99\u5e01\u8d2d\u4e70\u5931\u8d25"});
                        String output;
                        switch (errorCode) {
                            case 2:
                                output = "\u9f99\u5e01\u8d2d\u4e70\u5931\u8d25\u3002\u5931\u8d25\u539f\u56e0\uff1a\u5145\u503c\u5361\u5931\u6548\u3002\u5982\u9700\u5e2e\u52a9\uff0c\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002";
                                break;
                            case 3:
                                output = "\u9f99\u5e01\u8d2d\u4e70\u5931\u8d25\u3002\u5931\u8d25\u539f\u56e0\uff1a\u7cfb\u7edf\u5fd9\u3002\u5982\u9700\u5e2e\u52a9\uff0c\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002";
                                break;
                            case 4:
                                output = "\u9f99\u5e01\u8d2d\u4e70\u5931\u8d25\u3002\u5931\u8d25\u539f\u56e0\uff1a\u7cfb\u7edf\u9519\u8bef\u3002\u5982\u9700\u5e2e\u52a9\uff0c\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002";
                                break;
                            default:
                                output = "\u9f99\u5e01\u8d2d\u4e70\u5931\u8d25\u3002\u5931\u8d25\u539f\u56e0\uff1a\u672a\u77e5\u3002\u5982\u9700\u5e2e\u52a9\uff0c\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002";
                                break;
                        }

                        result[2] = AppContext.TextUtil.format(new String[]{output});
                    }
                    result[3] = "";
                    break;
                }
                case 15: // newbie protection ended
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    result[1] = AppContext.TextUtil.format(new String[]{"\u4f60\u7684\u65b0\u624b\u4fdd\u62a4\u671f\u7ed3\u675f"});
                    result[2] = AppContext.TextUtil.format(new String[]{"\u606d\u559c\u4f60\uff0c\u65b0\u624b\u4fdd\u62a4\u671f\u5df2\u7ecf\u7ed3\u675f\u3002\u4f60\u5df2\u7ecf\u6210\u4e3a\u4e00\u540d\u4f18\u79c0\u7684\u5c9b\u4e3b\uff0c\u8bf7\u7ee7\u7eed\u8e0f\u4e0a\u9f99\u4e4b\u56fd\u5ea6\u7684\u5f81\u7a0b\u5427\uff01"});
                    result[3] = "";
                    break;
                case 16: // bonus currency for an earlier top-up
                {
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});

                    // Both fields are parsed outside any try. A non-numeric first or second field
                    // throws NumberFormatException out of this method.
                    String[] agent = mail.getContent().split("@");
                    // the activity id is only checked to be a number
                    Integer.parseInt(agent[0]);
                    int dragonCoin = Integer.parseInt(agent[1]);

                    result[1] = AppContext.TextUtil.format("\u606d\u559c\u4f60\u83b7\u8d60[1]\u9f99\u5e01", dragonCoin + "");
                    result[2] = AppContext.TextUtil.format("\u4e3a\u611f\u8c22\u4f60\u4e4b\u524d\u7684\u5145\u503c\uff0c\u7cfb\u7edf\u5df2\u5411\u4f60\u989d\u5916\u8d60\u9001[1]\u9f99\u5e01\uff0c\u8bf7\u67e5\u8be2\u9f99\u5e01\u4f59\u989d\u3002\u5982\u6709\u7591\u95ee\uff0c\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002",
                            dragonCoin + "");
                    result[3] = "";
                    break;
                }
                case 17: // bonus item for an earlier top-up
                {
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});

                    String[] agent = mail.getContent().split("@");

                    String propName = "";

                    try {
                        Integer.parseInt(agent[0]);
                        // If the spec is missing or not an Item, the catch leaves propName empty
                        // and the texts show an empty item name.
                        Item item = (Item) getItemSpec2(agent[1]);
                        propName = AppContext.TextUtil.translate(item.getName());

                    } catch (Exception e) {
                    }

                    result[1] = AppContext.TextUtil.format("\u606d\u559c\u4f60\u83b7\u8d60[1]", propName);
                    result[2] = AppContext.TextUtil.format("\u4e3a\u611f\u8c22\u4f60\u4e4b\u524d\u7684\u5145\u503c\uff0c\u7cfb\u7edf\u5df2\u5411\u4f60\u989d\u5916\u8d60\u9001[1]\uff0c\u8bf7\u67e5\u8be2\u80cc\u5305\u3002\u5982\u6709\u7591\u95ee\uff0c\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002",
                            propName);
                    result[3] = "";
                    break;
                }
                case 18: // own troops turned back by a storm
                {
                    String artistName = "";
                    result[3] = "";
                    try {
                        // The name is read before the id. With only one field, the index error
                        // leaves both the name and slot 3 as "".
                        String[] subParts = mail.getContent().split("@");
                        artistName = subParts[1];
                        result[3] = subParts[0];
                    } catch (Exception e) {
                    }
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    result[1] = AppContext.TextUtil.format(new String[]{"\u90e8\u961f\u88ab\u5de8\u6d6a\u51b2\u56de\u5c9b\u5c7f"});
                    result[2] = AppContext.TextUtil.format("\u4f60\u7684\u90e8\u961f\u5728\u51fa\u5f81[1]\u7684\u9014\u4e2d\u906d\u9047\u98ce\u66b4\uff0c\u88ab\u5de8\u6d6a\u51b2\u56de\u4e86\u5c9b\u5c7f\uff0c\u6ca1\u6709\u548c\u654c\u519b\u4ea4\u6218\u3002",
                            artistName);
                    break;
                }
                case 19: // enemy troops turned back by a storm
                {
                    String artistName = "";
                    result[3] = "";
                    try {
                        String[] subParts = mail.getContent().split("@");
                        artistName = subParts[1];
                        result[3] = subParts[0];
                    } catch (Exception e) {
                    }
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});

                    // A blank name picks the template with no placeholder, so the text never shows
                    // an empty name.
                    result[1] = AppContext.TextUtil.format(
                            (StringUtil.isBlank(artistName) ? "\u654c\u519b" : "[1]") + "\u7684\u90e8\u961f\u906d\u9047\u98ce\u66b4\uff0c\u6ca1\u6709\u548c\u4f60\u53d1\u751f\u6218\u6597",
                            artistName);

                    // The body repeats the title for this type.
                    result[2] = result[1];
                    break;
                }
                case 20: // application to a legion accepted
                    result[3] = "";
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    try {
                        // Fewer than two fields makes this throw, and slots 1 and 2 are then left
                        // null rather than holding placeholders.
                        String islandName = mail.getContent().split("@")[1];
                        result[1] = AppContext.TextUtil.format("\u6b22\u8fce\u52a0\u5165[1]\u519b\u56e2", islandName);
                        result[2] = AppContext.TextUtil.format("\u4f60\u7684\u7533\u8bf7\u5df2\u7ecf\u901a\u8fc7\u5ba1\u6279\uff0c\u6b22\u8fce\u52a0\u5165[1]\u519b\u56e2\u3002", islandName);
                    } catch (Exception e) {
                    }
                    break;
                case 21: // removed from a legion
                    result[3] = "";
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    try {
                        // Only the fourth '@' field is read. Shorter content leaves slots 1 and 2
                        // null.
                        String paramName = mail.getContent().split("@")[3];
                        result[1] = AppContext.TextUtil.format("\u4f60\u5df2\u88ab\u8bf7\u51fa[1]\u519b\u56e2", paramName);

                        result[2] = AppContext.TextUtil.format(
                                "\u4f60\u5df2\u88ab\u8bf7\u51fa[1]\u519b\u56e2\uff0c\u4f60\u5728\u8be5\u519b\u56e2\u6240\u6350\u732e\u7684\u5168\u90e8\u8363\u8a89\u5df2\u88ab\u6e05\u96f6\u3002", paramName);
                    } catch (Exception e) {
                    }
                    break;
                case 22: // legion dissolved
                    // This static flag is set for every type-22 mail, before and regardless of
                    // whether the content parses.
                    allianceDissolved = true;
                    result[3] = "";
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    try {
                        String[] subParts = mail.getContent().split("@");
                        result[1] = AppContext.TextUtil.format(new String[]{"\u4f60\u7684\u519b\u56e2\u5df2\u7ecf\u89e3\u6563"});
                        // The first two '@' fields fill the first and second placeholders in that
                        // order. With fewer than two, slot 2 stays null.
                        result[2] = AppContext.TextUtil
                                .format("\u4f60\u6240\u5728\u7684[1]\u519b\u56e2\u5df2\u88ab\u519b\u56e2\u957f[2]\u89e3\u6563\uff0c\u4f60\u5728\u8be5\u519b\u56e2\u6240\u6350\u732e\u7684\u5168\u90e8\u8363\u8a89\u5df2\u88ab\u6e05\u96f6\u3002",
                                        subParts[0],
                                        subParts[1]);
                    } catch (Exception e) {
                    }
                    break;
                case 23: // application to a legion rejected
                    result[3] = "";
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    try {
                        String[] agent = mail.getContent().split("@");
                        result[1] = AppContext.TextUtil.format(new String[]{"\u52a0\u5165\u519b\u56e2\u7533\u8bf7\u88ab\u62d2\u7edd"});
                        result[2] = AppContext.TextUtil.format("\u5f88\u9057\u61be\uff0c\u52a0\u5165[1]\u519b\u56e2\u7684\u7533\u8bf7\u88ab\u62d2\u7edd\u3002",
                                agent[1]);
                    } catch (Exception e) {
                    }
                    break;
                case 24: // gift for a single large purchase
                    result[3] = "";
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    try {
                        String[] agent = mail.getContent().split("@");
                        // This literal is kept when the lookup fails, for example when the spec is
                        // null and getName throws.
                        String propName = "\u5927\u793c\u5305";
                        try {
                            propName = AppContext.TextUtil.translate(getItemSpec2(agent[1]).getName());
                        } catch (Exception e) {
                        }
                        result[1] = AppContext.TextUtil.format("\u606d\u559c\u4f60\u83b7\u8d60[1]", propName);
                        result[2] = "\u4f60\u7684\u5355\u6b21\u9f99\u5e01\u6d88\u8d39\u989d\u8fbe\u5230[1]\uff0c\u83b7\u8d60[2]\uff0c\u8bf7\u5728\u9644\u4ef6\u4e2d\u6536\u53d6\u3002\u5982\u6709\u7591\u95ee\uff0c\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002";
                    } catch (Exception e) {
                    }
                    break;
                default:
                    result[0] = AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf"});
                    // Unknown types fall back to the mail's own title and content. A blank title
                    // is replaced by a fixed text, and blank content becomes "".
                    result[1] = (!StringUtil.isBlank(mail.getTitle()) ? mail.getTitle()
                            : AppContext.TextUtil.format(new String[]{"\u7cfb\u7edf\u90ae\u4ef6"}));

                    result[2] = (!StringUtil.isBlank(mail.getContent()) ? mail.getContent() : "");
                    result[3] = "";
                    break;
        }

        return result;
    }
}
