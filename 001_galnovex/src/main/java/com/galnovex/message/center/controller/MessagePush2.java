/*
 * Maps a controller under /messagesign/ that adds nothing to MessagePush and takes all its
 * behaviour from it.
 */
package com.galnovex.message.center.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/messagesign/")
public class MessagePush2 extends MessagePush {
}
