package com.galnorix.vmp.vk.integration.utils

// TODO: сдлеать различные ошибки, чтобы на них корректно реагировать
internal class VkApiException : Throwable()
