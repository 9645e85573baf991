package defpackage

/**
 * Константы полей для запросов к API.
 *
 * Используются для создания списков полей, которые запрашиваются
 * при получении информации о пользователях и группах.
 */
object VkFields {

    /**
     * Поля для запроса базовой информации о пользователе.
     */
    object UserFields {
        /**
         * Базовый список дополнительных полей: имя и фамилия.
         */
        val base = listOf(
            "first_name",
            "last_name",
        )

        /**
         * Расширенный список полей (базовые + дополнительные).
         */
        val withScreen = base + listOf(
            "screen_name",
            "can_see_audio",
        )
    }

    /**
     * Поля для запроса базовой информации о группе/сообществе.
     */
    object GroupFields {
        /**
         * Базовый список дополнительных полей: флаг участника и аватар.
         */
        val base = listOf(
            "is_member",
            "photo_200",
        )

        /**
         * Расширенный список полей (базовые + дополнительные).
         */
        val withActivity = base + listOf(
            "activity",
            "members_count",
        )

        /**
         * Максимально подробный список полей (базовые + дополнительные).
         */
        val withCover = withActivity + listOf(
            "cover",
            "counters",
        )
    }
}
