package com.galnorix.vmp.data.repository;

import com.galnorix.vmp.app.App;
import com.galnorix.vmp.data.mapper.common.JsonResponseMapper;
import com.galnorix.vmp.data.repository.common.PagedResponse;

import io.reactivex.Single;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Репозиторий для загрузки секций каталога.
 * Инкапсулирует запросы к API, обработку JSON-ответов и пагинацию.
 */
public class CatalogRepository {

    /**
     * Загружает элементы каталога по заданной секции и токену следующей страницы.
     *
     * @param sectionId               Идентификатор секции каталога.
     * @param startFrom               Курсор, с которого нужно продолжить загрузку.
     * @return Однократное наблюдаемое значение с {@link PagedResponse}, содержащим массив элементов и курсор следующей страницы.
     */
    public Single<PagedResponse<JSONArray>> loadCatalogSection(String sectionId, String startFrom) {
        Map<String, String> params = buildCatalogParams(sectionId, startFrom);
        // Parsing runs inside map, so an IOException or JSONException thrown there reaches the
        // subscriber as onError.
        return App.getApi().alAudio(params)
                .map(this::parseCatalogResponse);
    }

    /**
     * Создаёт параметры запроса для загрузки секции каталога.
     *
     * @param sectionId Идентификатор секции
     * @param startFrom Курсор начала
     * @return Map параметров запроса
     */
    public final Map<String, String> buildCatalogParams(String sectionId, String startFrom) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "load_catalog_section");
        params.put("al", "1");
        params.put("section_id", sectionId);
        // HashMap accepts null values, so a null cursor is stored as is.
        params.put("start_from", startFrom);
        return params;
    }

    /**
     * Парсит ответ сервера и возвращает массив элементов + курсор следующей страницы.
     * Обрабатывает JSON-ответ сервера и собирает данные в {@link PagedResponse}.
     *
     * @param responseBody Тело HTTP-ответа
     * @return PagedResponse с массивом элементов и курсором
     * @throws IOException   Если не удаётся прочитать тело
     * @throws JSONException Если тело не является валидным JSON
     */
    public final PagedResponse<JSONArray> parseCatalogResponse(ResponseBody responseBody) throws IOException, JSONException {
        // OkHttp's string() reads the whole body and consumes it, so the body can be read only
        // once.
        JSONArray audios = JsonResponseMapper.parseResponsePayload(responseBody.string());
        // A missing cursor does not fail the page, because extractNextFrom falls back to an empty
        // string.
        String nextFrom = extractNextFrom(audios);
        return new PagedResponse<>(audios, nextFrom);
    }

    /**
     * Извлекает курсор следующей страницы из массива ответа, если он есть.
     *
     * @param audios Массив ответа
     * @return Курсор или пустую строку, если не найдено
     */
    public final String extractNextFrom(JSONArray audios) {
        try {
            // The cursor is expected under "nextFrom" in the object at index 1 of the payload
            // array.
            return audios.getJSONObject(1).getString("nextFrom");
        } catch (Exception e) {
            // Any failure here is caught, logged, and turned into "". This covers a missing index,
            // a non-object element or an absent key, so "" means no cursor was found.
            e.printStackTrace();
            return "";
        }
    }
}
