/*
 * Lets code refer to ApiMessageModel under the name OpenRouterMessage.
 */
package com.ai.chat5.api.model

typealias OpenRouterMessage = ApiMessageModel
