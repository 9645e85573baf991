package com.galnorix.vmp.data.repository.common;

/**
 * Контейнер для пагинированного ответа сервера.
 * Инкапсулирует массив элементов и курсор следующей страницы для постраничной загрузки данных.
 *
 * @param <T> Тип элементов в ответе
 */
public class PagedResponse<T> {

    /**
     * Массив элементов, загруженных в текущей странице.
     */
    public final T items;
    /**
     * Курсор следующей страницы.
     * Передаётся в запрос для загрузки следующей страницы результатов.
     */
    public final String nextFrom;

    /**
     * Конструктор.
     *
     * @param items    Массив элементов текущей страницы
     * @param nextFrom Курсор следующей страницы или пустая строка, если он не найден
     */
    public PagedResponse(T items, String nextFrom) {
        // Both references are final, but items itself, for example a JSONArray, can still be
        // changed.
        this.items = items;
        // This is "" rather than null when CatalogRepository finds no cursor.
        this.nextFrom = nextFrom;
    }

    /**
     * Возвращает массив элементов текущей страницы.
     *
     * @return Массив элементов
     */
    public T getItems() {
        // This returns the same reference as the public items field, not a copy.
        return items;
    }
}
