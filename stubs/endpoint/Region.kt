// Stands in for the live-chat SDK's (Mobilisten) data-centre regions.
package endpoint

enum class Region { US, EU, CN, IN, AU, JP, CA, SA }
