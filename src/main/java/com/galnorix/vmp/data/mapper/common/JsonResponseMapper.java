package com.galnorix.vmp.data.mapper.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Преобразует строковый ответ от сервера в {@link JSONArray}, используемый для дальнейшей обработки.
 * Предназначен для парсинга ответов с ключом "payload", в которых интересующие данные
 * находятся во втором массиве.
 */
public class JsonResponseMapper {
    /**
     * Парсит строку, содержащую JSON-подобный ответ, и извлекает массив с полезной нагрузкой.
     *
     * @param raw Сырая строка, возможно с префиксом перед JSON
     * @return JSONArray с данными — второй массив из поля "payload"
     * @throws JSONException если JSON некорректен или ключ "payload" отсутствует
     */
    public static JSONArray parseResponsePayload(String raw) throws JSONException {
        // Text before the first "{" is dropped. If there is no "{", indexOf returns -1 and
        // substring throws StringIndexOutOfBoundsException.
        String clean = raw.substring(raw.indexOf("{"));
        JSONObject jsonObject = new JSONObject(clean);
        // Index 1 is the second element of "payload". getJSONArray throws JSONException if it is
        // missing or is not an array.
        return jsonObject.getJSONArray("payload").getJSONArray(1);
    }
}
