/*
 * Holds two parallel tables of sentiment labels. keywordMap is a list of Korean label strings
 * built from one text block, and legacyKeywordMap is a list of word lists at the same positions.
 * Both are looked up by index, and indexOfKeyword turns a label back into its position so that
 * position can be used with either table.
 */
package kr.pelnolia.keyboardsdk.func.livetheme

object SentimentKeywordMap {
    /**
     * Each line becomes one label, and its place in this list is the label's index. The outer
     * trimIndent removes the block's shared indent, and each split line is trimmed again.
     */
    private val keywordMap = """
        가자
        고마운
        고민하는
        궁금한
        긍정하는
        기분좋은
        긴장한/무서운
        놀란
        당황한
        먹는/맛있는
        멋진/예쁜
        미안한
        바쁜
        배고픈
        부끄러운
        부정하는
        부탁하는/기대하는
        뿌듯한
        사랑스러운
        쇼핑
        슬픈
        신난
        실망한
        심심한
        아픈
        약올리는
        연락
        외로운
        웃긴
        위로하는/걱정하는
        잘가
        잘자
        중립
        최고
        축하하는
        피곤한
        하이
        화난
        화이팅
        휴식
    """.trimIndent().split("\n").map { it.trimIndent() }

    /**
     * Entry i here belongs to keywordMap[i]. The empty list sits at the position of 중립, so that
     * label has no legacy words.
     */
    private val legacyKeywordMap = listOf(
        listOf("가다", "산책", "여행"),
        listOf("감동", "고맙"),
        listOf("모호", "생각"),
        listOf("궁금", "몰라"),
        listOf("긍정", "동의"),
        listOf("기쁘", "미소", "안심", "좋", "따뜻", "시원"),
        listOf("공포", "긴장"),
        listOf("깨달", "놀라"),
        listOf("당황ㅈ", "황당"),
        listOf("식사", "당충전", "배불", "음료"),
        listOf("멋지", "예쁘", "잘생"),
        listOf("미안"),
        listOf("서두르", "바쁨", "직장", "공부"),
        listOf("배고파"),
        listOf("수줍", "빼꼼"),
        listOf("부정", "반대"),
        listOf("간절", "기대", "도움", "징징"),
        listOf("똑똑하", "뿌듯"),
        listOf("사랑", "우정", "하트", "커플", "뽀뽀", "애교"),
        listOf("부자", "쇼핑"),
        listOf("슬프", "우울"),
        listOf("신나", "놀이", "댄스"),
        listOf("너무해", "미운", "실망"),
        listOf("무덤덤", "무시", "심심", "지루하", "고요", "재미없"),
        listOf("어질", "아파"),
        listOf("약오르", "우쭈쭈"),
        listOf("대화", "연락"),
        listOf("외로운"),
        listOf("웃기", "흥미"),
        listOf("걱정", "위로"),
        listOf("잘가"),
        listOf("잘자"),
        listOf(),
        listOf("최고", "박수", "칭찬"),
        listOf("축하"),
        listOf("졸린", "피곤", "힘드"),
        listOf("아침", "안녕"),
        listOf("짜증", "화나", "싸움"),
        listOf("희망", "행운", "응원"),
        listOf("편안", "집가", "휴식", "게임")
    )

    /**
     * An index outside the list throws IndexOutOfBoundsException rather than returning null.
     */
    fun findKeywordByIndex(index: Int): String = keywordMap[index]
    fun findLegacyKeywordByIndex(index: Int): List<String> = legacyKeywordMap[index]
    /**
     * This needs an exact string match and returns -1 when the label is absent.
     */
    fun indexOfKeyword(keyword: String): Int = keywordMap.indexOf(keyword)
}
