package com.belleto.mobile.business.cards

/** What a card's digitization is observed as: the brand of its card group (DigitizedCardRepository). */
typealias CardDigitization = CardBrand

/** A card's group as the Google Pay token readers name it: the brand (CardsRepository.getCardGroup). */
typealias CardGroup = CardBrand
