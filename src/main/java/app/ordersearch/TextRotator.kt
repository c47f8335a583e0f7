package app.ordersearch

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.random.Random
import ua.com.soltetec.models.rc.DriverSearchTexts

class TextRotator : TextCycler {
	var job: Job? = null
	var lastFetchTime: Long? = null
	lateinit var texts: DriverSearchTexts

	var currentTexts: List<DriverSearchTexts.Text> = emptyList()
	// Тексты, которые толькло что показали, исключаются из выбора. Пул исключений
	// очиощается, когда исключены все возможные тексты.
	val shownTexts = mutableListOf<DriverSearchTexts.Text>()
	lateinit var onUpdateText: (DriverSearchTexts.Text) -> Unit

	fun pickText(): DriverSearchTexts.Text? {
		// Выбираем рандомное правило
		val rarity = when (Random.nextInt(9)) {
			// Odds out of 9: RARE 1/9, SELDOM 3/9 (1..3), OFTEN 5/9 (4..8).
			0 -> DriverSearchTexts.Text.Rarity.RARE
			in 1..3 -> DriverSearchTexts.Text.Rarity.SELDOM
			else -> DriverSearchTexts.Text.Rarity.OFTEN
		}

		// Выбираем рандомный текст с заданным правилом
		val texts = currentTexts.filter { it.rarity == rarity && !shownTexts.contains(it) }
		return if (texts.isEmpty()) {
			// Подходящих текстов нет - пробуем снова с другим правилом.
			// Если достигли лимита на размер стека, то не фатально.
			// Просто сбросим состояние и вернём null
			try {
				pickText()
			} catch (e: StackOverflowError) {
				reset()
				null
			}
		} else {
			val index = if (texts.lastIndex == 0) 0 else Random.nextInt(texts.size)
			texts[index]
		}
	}

	override suspend fun cycle() {
		val onTextsChanged = { shownTexts.clear() }
		// A null lastFetchTime counts as zero elapsed and selects matching; over 60 000 ms since
		// fetch selects free2, otherwise free1.
		val fetchTime = lastFetchTime
		val now = System.currentTimeMillis()
		// Набор текстов зависит от того, сколько времени прошло с начала поиска
		val res = when {
			(now - (fetchTime ?: now)) > 60_000 -> 1
			fetchTime == null -> 2
			else -> 3
		}
		val newTexts = when (res) {
			1 -> texts.free2
			2 -> texts.matching
			else -> texts.free1
		}
		// Подключаем новые тексты, если они есть
		if (newTexts != currentTexts) onTextsChanged()
		currentTexts = newTexts
		// Once every current text has been shown, the pool empties and all texts become eligible
		// again.
		if (shownTexts.count() == currentTexts.count()) shownTexts.clear()
		val text = pickText() ?: return
		shownTexts.add(text)
		onUpdateText(text)
		// Each text stays for its own timeMS; the recursion ends when pickText returns null or the
		// job is cancelled during delay.
		delay(text.timeMS.toLong())
		cycle()
	}

	/**
	 * After this the next cycle starts again from the matching texts.
	 */
	override fun reset() {
		job?.cancel()
		job = null
		lastFetchTime = null
		currentTexts = emptyList()
		shownTexts.clear()
	}
}
